/*
 * Turns second and millisecond counts into display strings: minute:second durations, dates through
 * SimpleDateFormat, time elapsed since a moment through string resources, and whole minutes with a
 * fallback label. formatDuration relies on formatMinOrSec for zero padding, and formatToDuration
 * is the extension form of formatDuration.
 */
package com.valvafen.lamp.mobile.utils

import android.content.Context
import com.valvafen.lamp.mobile.R
import com.valvafen.mvvm.util.ResUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FormatUtils {
    /**
     * 时间秒转为分钟显示
     * 例如：55秒转为00:55，69秒转为01:09
     */
    fun formatDuration(duration: Int?): String {
        val sb = StringBuilder()
        // Minutes are not capped and there is no hour field, so 69 gives "01:09" and 6000 gives
        // "100:00".
        sb.append(formatMinOrSec(duration?.div(60)?.toString()))
            .append(':')
            .append(formatMinOrSec(duration?.rem(60)?.toString()))
        return sb.toString()
    }

    /**
     * Pads only a one-character value with a leading zero; longer strings and null are returned
     * unchanged.
     */
    fun formatMinOrSec(minOrSec: String?): String? {
        var minOrSec = minOrSec
        if (minOrSec?.length == 1) {
            minOrSec = "0$minOrSec"
        }
        return minOrSec
    }


    fun Int.formatToDuration(): String {
        return formatDuration(this)
    }


    /**
     * 时间格式化
     * @param formatStr 默认yyyy年MM月dd日 HH:mm:ss
     */

    fun formatDate(mills: Long, formatStr: String = ""): String {
        // An empty formatStr selects the default pattern; formatting uses the device's default
        // locale and time zone.
        val dataFormat = SimpleDateFormat(
            if (formatStr != "") formatStr else "yyyy年MM月dd日 HH:mm:ss",
            Locale.getDefault()
        )
        return dataFormat.format(Date(mills))
    }

    /**
     * 获取当前距离所给时间 多久距现在时间
     * */
    fun getTimePastFromNow(context: Context, timeInMills: Long): String {
        // A timeInMills in the future gives a negative interval, which lands in the
        // less-than-a-minute branch.
        val timeInterval = System.currentTimeMillis() - timeInMills
        val minuteInMills = 60 * 1000
        val hourInMills = 3600 * 1000
        val dayInMills = 3600 * 1000 * 24
        return when {
            timeInterval < minuteInMills -> {
                // 1分钟
                ResUtils.getResString(context, R.string.less_than_one_minute)
            }
            // Integer division rounds down; for example, 150000 ms fails the minute check, passes
            // the hour check and gives 150000 / 60000 = 2 minutes.
            timeInterval < hourInMills -> {
                // 1小时
                ResUtils.getResString(
                    context,
                    R.string.some_minutes,
                    timeInterval / minuteInMills
                )
            }
            timeInterval < dayInMills -> {
                // 一天
                ResUtils.getResString(context, R.string.some_hours, timeInterval / hourInMills)
            }
            else -> {
                ResUtils.getResString(context, R.string.some_days, timeInterval / dayInMills)
            }
        }
    }

    /**
     * Uses whole minutes rounded down, so 150 gives "2分钟"; null, 0 or a negative value gives "不限".
     */
    fun getMinFromSec(sec: Long?): String {
        return if (sec != null && sec > 0) {
            "${sec / 60}分钟"
        } else {
            "不限"
        }
    }


    fun getEndTime(endTime: Long) {

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endTime * 1000

    }

    fun test(mills: Long) {
        val calendar = Calendar.getInstance()
    }


}
