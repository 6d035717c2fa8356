/*
 * Clips an image view's drawing to a rounded rectangle. The radius comes from the RoundImageView
 * styleable and defaults to 12. The clip path is rebuilt in onLayout from the laid-out size, then
 * applied in onDraw before the image is drawn.
 */
package com.valvafen.lamp.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valvafen.lamp.mobile.R

open class RoundImageView(context: Context?, attributeSet: AttributeSet?, defAttrStyle: Int) :
    AppCompatImageView(context!!, attributeSet, defAttrStyle) {

    constructor(context: Context?) : this(context, null)

    /**
     * Only this constructor and the one-argument one reach getUserAttrs, so calling the
     * three-argument constructor directly leaves radius at 0.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {
        getUserAttrs(context, attributeSet)
    }

    private fun getUserAttrs(context: Context?, attributeSet: AttributeSet?) {
        val typeArray = context!!.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView)
        radius = typeArray.getFloat(0, 12f)
    }

    /**
     * These width and height fields hide View's own, which is why onLayout calls getWidth() and
     * getHeight() explicitly.
     */
    var radius = 0f
    var width = 0f
    var height = 0f
    /**
     * This path is built while radius, width and height are still 0, and onLayout replaces it with
     * the real outline.
     */
    val path = Path().apply {
        moveTo(radius, 0f)
        lineTo(width - radius, 0f)
        quadTo(width, 0f, width, radius)
        lineTo(width, height - radius)
        quadTo(width, height, width - radius, height)
        lineTo(radius, height)
        quadTo(0f, height, 0f, height - radius)
        lineTo(0f, radius)
        quadTo(0f, 0f, radius, 0f)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        width = getWidth().toFloat()
        height = getHeight().toFloat()
        // rebuild the clip outline for the measured size
        path.reset()
        path.addRoundRect(0f, 0f, width, height, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping is skipped unless both sides exceed the radius, so with radius 12 a view 10px
        // wide draws unclipped.
        if (width > radius && height > radius) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

}
