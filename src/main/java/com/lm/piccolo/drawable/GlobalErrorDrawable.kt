/*
 * Draws a fixed-size error placeholder: a filled background, a centred error icon with a caption,
 * and below them a refresh icon followed by a second line of text, centred together as one group.
 * Drawing goes to the canvas property, not the argument of draw, so that property must be set
 * first or nothing is painted. All positions are derived from the intrinsic size of 170 by 180 dp.
 */
package com.lm.piccolo.drawable

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.DisplayMetrics
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.lm.Piccolo.R
import com.lm.piccolo.tools.dp

class GlobalErrorDrawable(private val context: Context) : ShapeDrawable(RectShape()) {

    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var canvas: Canvas? = null

    init {
        val metrics = DisplayMetrics()
        mPaint.textSize = TypedValue.complexToDimension(16, metrics)
    }

    override fun draw(canvas: Canvas) {


        drawContent()
    }

    private fun drawContent() {
        val canvas = this.canvas ?: return

        // The inherited ShapeDrawable paint is reused for every shape and text below, so each step
        // sets colour, size and alignment before it draws.
        paint.color = Color.parseColor("#FFF9FAFB")
        // integer sizes: the centre is computed with integer division
        val width = intrinsicWidth
        val height = intrinsicHeight
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // If the icon resource is missing, drawing stops after the background.
        val compatDrawable = ContextCompat.getDrawable(context, R.drawable.ic_global_error)
        compatDrawable ?: return
        val icErrorBitmap = compatDrawable.toBitmap() ?: return

        val sizeWidth170 = 170f.dp
        val sizeHeight160 = 160f.dp

        // Text size uses the context's metrics, while the dp offsets use system metrics.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f, context.resources.displayMetrics
        )
        paint.color = Color.parseColor("#ff424c54")
        paint.textAlign = Paint.Align.CENTER
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f.dp

        val pleaseResumeText = "加载失败"


        // The icon's top and the caption's baseline share this y: half the height minus 80 dp, 4
        // dp and one line of font spacing, e.g. at density 2 it is 180 − 160 − 8 − fontSpacing.
        val startTextHeight =
            height / 2 - sizeHeight160 / 2 - 4f.dp - paint.fontSpacing

        // x is half the width minus 85 dp, so with a 170 dp width the icon's left edge lands near
        // zero.
        canvas.drawBitmap(icErrorBitmap, width / 2 - sizeWidth170 / 2, startTextHeight, paint)
        canvas.drawText(pleaseResumeText, (width / 2).toFloat(), startTextHeight, paint)


        val textTextSize = paint.fontSpacing
        paint.color = Color.parseColor("#8C96A0")
        paint.strokeWidth = 1f
        paint.textAlign = Paint.Align.LEFT
        val pleaseRefreshText = "请点击刷新重试"
        val pleaseRefreshTextWidth = paint.measureText(pleaseRefreshText)

        val refreshBitmap =
            ContextCompat.getDrawable(context, R.drawable.ic_global_refresh)?.toBitmap() ?: return
        // Text plus an 8 dp gap plus a 20 dp icon slot, halved below to centre icon and text as
        // one row.
        val allWidth = pleaseRefreshTextWidth + 8f.dp + 20f.dp
        val refreshBitmapStartHeight = startTextHeight + textTextSize + 8f.dp
        val startWidth1 = width / 2 - allWidth / 2
        canvas.drawBitmap(refreshBitmap, startWidth1, refreshBitmapStartHeight, paint)

        // Left alignment makes this the text's left edge, 28 dp right of the icon's start.
        val refreshTextStartWidth = startWidth1 + 20f.dp + 8f.dp

        canvas.drawText(
            pleaseRefreshText,
            refreshTextStartWidth,
            refreshBitmapStartHeight,
            paint
        )
    }

    /**
     * dp is converted with system metrics and truncated, e.g. 180 dp at density 2.625 gives 472.
     */
    override fun getIntrinsicHeight(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            180f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * At density 2.625 this gives 446 from 446.25.
     */
    override fun getIntrinsicWidth(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            170f, Resources.getSystem().displayMetrics
        ).toInt()
    }
}
