/*
 * Length filter for the note input that toasts and truncates once incoming text would reach the
 * mission's maxLen, and otherwise defers to the standard LengthFilter built with max.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.text.InputFilter
import android.text.Spanned

class MissionNoteLengthFilter(val mission: Mission, max: Int): InputFilter.LengthFilter(max) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var result: CharSequence? = null
        mission.ld(source?.toString(), start, end, dest, dstart, dend)
        dest?.let {
            // Uses the whole source length plus the current text length: with maxLen 10, dest
            // length 8 and source "abc", 11 ≥ 10, so only "ab" is kept.
            if ((source?.length ?: 0) + it.length >= mission.maxLen && end > 0 && source != null) {
                mission.showToastShort("已达到最大长度")
                result = source.subSequence(0, mission.maxLen - dest.length)
            } else {
                result = super.filter(source, start, end, dest, dstart, dend)
            }
        }
        return result
    }
}
