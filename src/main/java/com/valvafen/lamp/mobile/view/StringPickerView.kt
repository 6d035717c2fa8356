/*
 * Scroll picker whose entries come from a string array resource and are kept in items. The
 * resource is read either from the XML attribute or from a later setItems call. drawItem ignores
 * the list the base class passes in and draws from items, so the entries shown follow this field.
 */
package com.valvafen.lamp.mobile.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import cn.forward.androids.views.StringScrollPicker
import com.valvafen.lamp.mobile.R

class StringPickerView constructor(context: Context, attrs: AttributeSet) :
    StringScrollPicker(context, attrs) {

    var items: List<CharSequence>? = null
    private var strArrRes: Int? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StringPickerView)
        // Reads the first attribute of the styleable; 0 means it was not set, and the block below
        // skips it.
        strArrRes = ta.getResourceId(0, 0)

        strArrRes?.run {
            if (this != 0) {
                val sArr = context.resources.getStringArray(this)
                items = sArr.toMutableList()
            }
        }
        ta.recycle()
    }

    /**
     * 设置选择项，可以在xml里设置array，也可以调用该方法手动设置
     */
    fun setItems(strArrRes: Int) = strArrRes.run {
        // A resource id of 0 leaves the current items unchanged.
        if (this != 0) {
            val sArr = context.resources.getStringArray(this)
            items = sArr.toMutableList()
        }
    }

    override fun drawItem(
        canvas: Canvas?,
        data: MutableList<CharSequence>?,
        position: Int,
        relative: Int,
        moveLength: Float,
        top: Float
    ) {
        // items replaces data here, so assigning items changes what is drawn.
        super.drawItem(canvas, items, position, relative, moveLength, top)
    }
}
