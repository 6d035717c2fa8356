/*
 * Styles TextView text with spans and paint flags. All three setPartHighlight overloads reduce
 * their input to a start/end range and pass it to setPartHighlightClick. That method copies the
 * current text into a builder and adds an optional no-underline click span, a color span and an
 * optional bold span. It then installs LinkMovementMethod and writes the text back. The
 * drawable-end touch handler uses the same ViewClickDelay debounce record as the click helpers.
 */
package com.valvafen.lamp.mobile.ext

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils

private fun TextView.setPartHighlightClick(
    color: Int,
    start: Int,
    end: Int,
    isBold: Boolean,
    click: (() -> Unit)?
) {
    val spannableStringBuilder = SpannableStringBuilder()
    // append keeps any spans already on the text, so earlier highlights survive a second call. The
    // range is end-exclusive.
    spannableStringBuilder.append(this.text)
    // A transparent highlight color hides the background LinkMovementMethod draws behind a pressed
    // span. This is set even if the method later returns early.
    highlightColor = ContextCompat.getColor(context, android.R.color.transparent)

    click?.let {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                it()
            }

            // super is not called, so the default link color and underline are never applied; the
            // color comes from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.clearShadowLayer()
                ds.isUnderlineText = false
            }
        }
        try {
            // When a click is given and the range falls outside the text, setSpan throws. The
            // method then returns before the text is replaced.
            spannableStringBuilder.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            return
        }

    }
    spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    if (isBold) {
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // LinkMovementMethod is what routes taps to ClickableSpan. It is installed even when click is
    // null.
    movementMethod = LinkMovementMethod.getInstance()
    text = spannableStringBuilder
}

/**
 * TextView部分变色 资源id
 */
fun TextView.setPartHighlight(
    colorId: Int,
    keywordsRes: Int,
    isBold: Boolean = false,
    click: (() -> Unit)?
) {
    val string = text
    val keywords = context.getString(keywordsRes)
    // Only the first occurrence is styled. For example, in "read terms and terms" the keyword
    // "terms" gives start 5 and end 10.
    val start = string.indexOf(keywords)
    if (start == -1) return

    val end = start + keywords.length
    val color = ContextCompat.getColor(context, colorId)
    setPartHighlightClick(color, start, end, isBold, click)
}

/**
 * TextView部分变色 keywords
 */
fun TextView.setPartHighlight(
    colorId: Int,
    keyword: String,
    isBold: Boolean = false,
    click: (() -> Unit)? = null
) {
    val string = text
    val start = string.indexOf(keyword)

    if (start == -1) return

    val end = start + keyword.length
    val color = ContextCompat.getColor(context, colorId)
    setPartHighlightClick(color, start, end, isBold, click)

}

/**
 * TextView部分变色
 */
fun TextView.setPartHighlight(
    colorId: Int,
    start: Int,
    end: Int,
    isBold: Boolean = false,
    click: (() -> Unit)? = null
) {
    val string = text
    // A start of -1 mirrors an indexOf miss, and start >= end means an empty range; both leave the
    // text unchanged. An end past the text length is not checked here.
    if (start == -1) return
    if (start >= end) return

    val color = ContextCompat.getColor(context, colorId)
    setPartHighlightClick(color, start, end, isBold, click)

}

/**
 * 中横线
 */
inline fun TextView.setDeleteLine(isShowDeleteLine: Boolean) {
    // OR sets the strike-through bit, and AND with its inverse clears only that bit, leaving the
    // other paint flags intact.
    paintFlags = if (isShowDeleteLine) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * 字体粗细
 */
inline fun TextView.setBold(isBold: Boolean) {
    // defaultFromStyle swaps in the default font family, so any custom typeface on the view is
    // lost.
    typeface =
        if (isBold) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
            Typeface.NORMAL
        )
}

/**
 * 添加下划线
 */
inline fun TextView.addUnderLine() {
    text?.let {
        val spannableString = SpannableString(it)
        // The underline spans the whole current text. Spans already on the text are carried into
        // the new SpannableString.
        spannableString.setSpan(UnderlineSpan(), 0, it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        text = spannableString
    }
}

/**
 * 为TextView 设置DrawableEnd click
 */
fun TextView.setOnDrawableEndClickedListener(click: (() -> Unit)?) {
    // The listener returns false, so normal touch handling still runs. performClick fires on every
    // event, including moves.
    setOnTouchListener { _, event ->
        this@setOnDrawableEndClickedListener.performClick()
        LogUtils.d("ceui: start to handle text view touch event")
        // Index 2 of compoundDrawablesRelative is the end drawable; without one, touches are
        // ignored.
        if (compoundDrawablesRelative[2] != null) {
            LogUtils.d("ceui: it.action is ${event.action}")
            (event.run { if (action != MotionEvent.ACTION_DOWN) null else this })?.let {
                LogUtils.d("ceui: text view action up")
                // This works out to width minus twice paddingEnd minus compoundPaddingEnd. With a
                // width of 300, paddingEnd 10 and compoundPaddingEnd 50 it gives 230, so only
                // touches at x > 230 trigger the click.
                val extraAxis = width - paddingEnd - compoundPaddingEnd - paddingEnd
                if (it.x > extraAxis) {
                    if (hashCode() != ViewClickDelay.hash) {
                        ViewClickDelay.hash = hashCode()
                        ViewClickDelay.lastClickTime = System.currentTimeMillis()
                        click?.invoke()
                    } else if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                        ViewClickDelay.lastClickTime = System.currentTimeMillis()
                        click?.invoke()
                    }
                    LogUtils.d("ceui: drawableEndClick checked and click action invoke")
                }
            }
        }
        false
    }
}
