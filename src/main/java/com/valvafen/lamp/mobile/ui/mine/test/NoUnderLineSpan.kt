/*
 * Text span that recolors its text to the paint's link color, then applies the underline span's
 * own drawing state.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderLineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            color = linkColor
            isUnderlineText = false
        }
        super.updateDrawState(ds)
    }
}
