/*
 * Draws a horizontal line beneath each RecyclerView item. getItemOffsets reserves space under each
 * child equal to the divider's intrinsic height, and onDraw paints the divider into that space,
 * inset by paddingHorizontal. The default divider is a black DividerDrawable, which insets itself
 * again by its own 15dp padding.
 */
package com.valvafen.lamp.mobile.ui.home.child

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils

class DividerDecoration(
    private val divider: Drawable? = DividerDrawable(
        Color.BLACK,
        ConvertUtils.dp2px(1f),
        ConvertUtils.dp2px(15f)
    ),
    private val paddingHorizontal:Int =0
) : RecyclerView.ItemDecoration() {

    private val TAG = javaClass.simpleName
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With no divider, no space is reserved and onDraw returns early.
        outRect.bottom = divider?.intrinsicHeight ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return
        parent.apply {
            // Bounds are reset and the divider is drawn for each child.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // The divider starts below the child's bottom margin, so it lands in the gap
                // reserved by getItemOffsets.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                val bottom = top + divider.intrinsicHeight
                // For example, a child spanning 0 to 1080 with paddingHorizontal 30 gives bounds
                // of 30 to 1050, and the default drawable then insets 15dp more on each side.
                divider.setBounds(child.left + paddingHorizontal, top, child.right - paddingHorizontal, bottom)
                LogUtils.dTag(TAG, "onDraw: divider bounds = (${divider.bounds})")
                divider.draw(c)
            }
        }
    }


    class DividerDrawable(
        color: Int,
        private val height: Int,
        private val paddingHorizontal: Int = 0
    ) : Drawable() {

        private val TAG = javaClass.simpleName
        /**
         * This anti-aliased paint uses the given color, and setAlpha and setColorFilter change it
         * directly, which affects every later draw.
         */
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun draw(canvas: Canvas) {
            LogUtils.dTag(TAG, "draw: w = ${intrinsicWidth}, h = ${intrinsicHeight}")
            val start = (bounds.left + paddingHorizontal).toFloat()
            val end = (bounds.right - paddingHorizontal).toFloat()
            // Coordinates follow the bounds set in onDraw, inset by paddingHorizontal on both sides.
            canvas.drawRect(start, bounds.top.toFloat(), end, bounds.bottom.toFloat(), paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getIntrinsicWidth(): Int {
            return super.getIntrinsicWidth()
        }

        /**
         * 设置分割线高度
         */
        override fun getIntrinsicHeight(): Int {
            // Returns a fixed 1dp, which sets both the height of the reserved gap and the
            // thickness of the drawn line.
            return ConvertUtils.dp2px(1f)
        }

        override fun getOpacity(): Int {
            return 0
        }
    }
}
