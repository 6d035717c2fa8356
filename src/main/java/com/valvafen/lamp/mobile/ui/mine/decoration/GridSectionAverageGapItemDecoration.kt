package com.valvafen.lamp.mobile.ui.mine.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps (dp) for a GridLayoutManager whose section headers span the whole row.
 * item_divide: between rows of a section; item_top_divide: above the first row of a section;
 * item_mid_divide_horizontal: between columns and at both edges; item_head_divide: above every
 * header but the first.
 */
class GridSectionAverageGapItemDecoration(
    private val item_divide: Float,
    private val item_top_divide: Float,
    private val item_mid_divide_horizontal: Float,
    private val item_head_divide: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        if (lookup.getSpanSize(position) == spanCount) {
            // 分组标题
            outRect.set(0, if (position == 0) 0 else dp(item_head_divide), 0, 0)
            return
        }
        // 在本组中的序号
        var header = position - 1
        while (header >= 0 && lookup.getSpanSize(header) != spanCount) header--
        val index = position - header - 1
        val column = index % spanCount
        val gap = dp(item_mid_divide_horizontal)
        outRect.left = gap - column * gap / spanCount
        outRect.right = (column + 1) * gap / spanCount
        outRect.top = if (index < spanCount) dp(item_top_divide) else dp(item_divide)
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics).toInt()
}
