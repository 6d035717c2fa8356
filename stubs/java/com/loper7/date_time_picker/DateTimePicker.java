// Stand-in for loper7's DateTimePicker (jitpack only, not served): one platform NumberPicker per
// displayed field (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second), kept within the min/max
// milliseconds (a max of 0 means none). The listener hears user changes only.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private String[] labels = new String[0];
    private long minMillisecond;
    private long maxMillisecond;
    private boolean wrapSelectorWheel = true;
    private Function1<? super Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setDisplayType(new int[]{0, 1, 2, 3, 4});
    }

    public void setDisplayType(int[] types) {
        removeAllViews();
        for (int i = 0; i < pickers.length; i++) pickers[i] = null;
        for (int type : types) {
            if (type < 0 || type >= FIELDS.length) continue;
            final int field = type;
            NumberPicker picker = new NumberPicker(getContext());
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked(field, newVal));
            pickers[type] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    public void setLabelText(String... labels) {
        this.labels = labels;
        refresh();
    }

    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        refresh();
    }

    public void setMaxMillisecond(long millisecond) {
        maxMillisecond = millisecond;
        refresh();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
        refresh();
    }

    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond);
        refresh();
    }

    public void setOnDateTimeChangedListener(Function1<? super Long, Unit> listener) {
        this.listener = listener;
    }

    private void onPicked(int type, int value) {
        int field = FIELDS[type];
        int v = type == 1 ? value - 1 : value;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month, e.g. 31 March moved to February becomes the 28th/29th.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, v);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            calendar.set(field, v);
        }
        refresh();
        if (listener != null) listener.invoke(calendar.getTimeInMillis());
    }

    private void refresh() {
        long millis = calendar.getTimeInMillis();
        if (millis < minMillisecond) millis = minMillisecond;
        if (maxMillisecond > 0 && millis > maxMillisecond) millis = maxMillisecond;
        calendar.setTimeInMillis(millis);

        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond > 0 ? minMillisecond : millis);
        int minYear = minMillisecond > 0 ? min.get(Calendar.YEAR) : calendar.get(Calendar.YEAR) - 100;
        int maxYear;
        if (maxMillisecond > 0) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(maxMillisecond);
            maxYear = max.get(Calendar.YEAR);
        } else {
            maxYear = Math.max(minYear, calendar.get(Calendar.YEAR)) + 100;
        }
        setRange(0, minYear, maxYear, calendar.get(Calendar.YEAR));
        setRange(1, 1, 12, calendar.get(Calendar.MONTH) + 1);
        setRange(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, calendar.get(Calendar.MINUTE));
        setRange(5, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void setRange(int type, int min, int max, int value) {
        NumberPicker picker = pickers[type];
        if (picker == null) return;
        final String label = type < labels.length && labels[type] != null ? labels[type] : "";
        picker.setFormatter(v -> (type == 0 ? String.valueOf(v) : String.format(Locale.ROOT, "%02d", v)) + label);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(wrapSelectorWheel);
    }
}
