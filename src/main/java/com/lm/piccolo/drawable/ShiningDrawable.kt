/*
 * Paints a rounded base rectangle, then repaints it through a horizontal gradient shader whose
 * offset follows the animator's progress. Each animation frame stores progress and invalidates,
 * and draw() turns that value into a translation. The gradient is cached in shinePaint and rebuilt
 * only when the half-width changes.
 */
package com.lm.piccolo.drawable

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.animation.LinearInterpolator

/**
 * 骨架屏闪光：灰色底上一条从左到右循环扫过的亮带，start() 开始，cancel() 停止。
 */
open class ShiningDrawable : ShapeDrawable(RectShape()) {

    // 圆角半径（px）
    protected open val cornerRadius: Float = 0f

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BASE_COLOR }
    private val shinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shineMatrix = Matrix()
    private val rect = RectF()
    private var progress = 0f
    private var shineWidth = 0

    /**
     * Loops from 0 to 1 every 1200 ms with no end, so it keeps invalidating until cancel() is
     * called.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    fun start() {
        // The isStarted guard keeps repeated start() calls from resetting the sweep to the left
        // edge.
        if (!animator.isStarted) animator.start()
    }

    fun cancel() {
        animator.cancel()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        rect.set(b)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, basePaint)
        val width = b.width() / 2
        if (width != shineWidth) {
            shineWidth = width
            shinePaint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                intArrayOf(Color.TRANSPARENT, SHINE_COLOR, Color.TRANSPARENT), null,
                Shader.TileMode.CLAMP
            )
        }
        // 亮带从左侧外面移到右侧外面
        shineMatrix.setTranslate(b.left - width + progress * (b.width() + width), 0f)
        shinePaint.shader?.setLocalMatrix(shineMatrix)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shinePaint)
    }

    companion object {
        private const val BASE_COLOR = 0xFFEEEEEE.toInt()
        private const val SHINE_COLOR = 0x99FFFFFF.toInt()
    }
}
