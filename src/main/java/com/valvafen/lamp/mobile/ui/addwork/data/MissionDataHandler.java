/*
 * Scans a list of MissionBean for the items of one mode and finds the trailing run of those items
 * that share the last day. Callers set Need flags through the chained methods, then call calculate
 * once, then read results through the getters. calculate keeps its results in fields and never
 * resets them, so a second call starts from the earlier values and appends to customData again.
 * lastDateIndex, dateStr and customData are filled whatever flags are set.
 */
package com.valvafen.lamp.mobile.ui.addwork.data;

import com.valvafen.lamp.mobile.data.model.MissionBean;
import com.valvafen.lamp.mobile.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MissionDataHandler {
    private final String mode;
    private final List<MissionBean> data;

    private boolean isNeedFirstDateIndex;
    private boolean isNeedLastDateIndex;
    private boolean isNeedFirstMissionBean;
    private boolean isNeedLastMissionBean;
    private boolean isNeedDateString = false;

    private boolean isCalculate = false;
    private int firstDateIndex;
    /**
     * -1 means no item of the mode has been seen yet. It stays -1 if none match.
     */
    private int lastDateIndex = -1;

    private MissionBean firstMissionBean;
    private MissionBean lastMissionBean = null;

    /**
     * Empty until the first dated item of the mode is met, scanning from the end.
     */
    private String dateStr = "";

    private final List<MissionBean> customData = new ArrayList<>();

    public MissionDataHandler(List<MissionBean> data, String mode) {
        this.data = data;
        this.mode = mode;
    }

    /**
     * Flags must be set before calculate, which reads them only while scanning.
     */
    public MissionDataHandler NeedFirstDateIndex() {
        isNeedFirstDateIndex = true;
        return this;
    }

    public MissionDataHandler NeedLastDateIndex() {
        isNeedLastDateIndex = true;
        return this;
    }

    public MissionDataHandler NeedFirstMissionBean() {
        isNeedFirstMissionBean = true;
        return this;
    }

    public MissionDataHandler NeedLastMissionBean() {
        isNeedLastMissionBean = true;
        return this;
    }

    public MissionDataHandler NeedDateString() {
        isNeedDateString = true;
        return this;
    }

    public void calculate() {
        // Example with mode A, from index 0: A day1, A day2, B day2, A day2, B day3. Index 3 sets
        // lastDateIndex=3 and dateStr=day2. Index 0 differs, so firstDateIndex=1, and customData
        // holds only index 4.
        for (int i = data.size() - 1; i >= 0; i--) {
            MissionBean item = data.get(i);
            if (Objects.equals(item.getMode(), mode)) {
                String dateStr_ = "";
                // An undated item gets "", so trailing undated items match the still-empty dateStr
                // and join the first dated run.
                if (item.getInDate() != null) {
                    dateStr_ = FormatUtils.INSTANCE.formatDate(item.getInDate(), "yyyyMMdd");
                }
                if (lastDateIndex == -1) {
                    lastDateIndex = i;
                }
                if (dateStr.isEmpty() && item.getInDate() != null) {
                    dateStr = FormatUtils.INSTANCE.formatDate(item.getInDate(), "yyyyMMdd");
                }
                if (isNeedLastMissionBean && lastMissionBean == null) {
                    lastMissionBean = item;
                }
                // This never fires on the first matching item, because dateStr was just set from
                // it or both are "". That keeps i+1 within the list.
                if (!Objects.equals(dateStr_, dateStr)) {
                    if (isNeedFirstMissionBean) {
                        // i+1 may be an item of another mode. If no break happens,
                        // firstMissionBean stays null and firstDateIndex stays 0.
                        firstMissionBean = data.get(i + 1);
                    }
                    if (isNeedFirstDateIndex) {
                        firstDateIndex = i + 1;
                    }
                    break;
                }
            }
        }

        // Copies every item after the last one of this mode. These are all of other modes, or the
        // whole list when none match.
        for (int i = lastDateIndex + 1; i < data.size(); i++) {
            customData.add(data.get(i));
        }

    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public List<MissionBean> getData() {
        return data;
    }

    public String getMode() {
        return mode;
    }

    public boolean isNeedFirstDateIndex() {
        return isNeedFirstDateIndex;
    }

    public boolean isNeedLastDateIndex() {
        return isNeedLastDateIndex;
    }

    public boolean isNeedFirstMissionBean() {
        return isNeedFirstMissionBean;
    }

    public boolean isNeedLastMissionBean() {
        return isNeedLastMissionBean;
    }

    public boolean isNeedDateString() {
        return isNeedDateString;
    }


    public int getFirstDateIndex() {
        return firstDateIndex;
    }

    public int getLastDateIndex() {
        return lastDateIndex;
    }

    public MissionBean getFirstMissionBean() {
        return firstMissionBean;
    }

    public MissionBean getLastMissionBean() {
        return lastMissionBean;
    }

    public String getDateStr() {
        return dateStr;
    }

    public List<MissionBean> getCustomData() {
        return customData;
    }
}
