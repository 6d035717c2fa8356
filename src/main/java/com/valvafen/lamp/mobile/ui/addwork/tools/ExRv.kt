/*
 * Extension helpers that give a RecyclerView a LinearLayoutManager, or a quick adapter whose
 * convert forwards each item to a caller lambda and which is installed on the view at once.
 */
package com.valvafen.lamp.mobile.ui.addwork.tools

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Returns the RecyclerView itself, so calls can be chained.
 */
fun RecyclerView.linear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) = apply {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
}

fun <T, VH : BaseViewHolder> RecyclerView.onConvert(
    @LayoutRes layoutRes: Int,
    data: MutableList<T>? = null,
    convert: (helper: VH, T) -> Unit
) = object : BaseQuickAdapter<T, VH>(layoutRes, data) {
    override fun convert(holder: VH, item: T) {
        convert(holder, item)
    }
}.also {
    // The new adapter is set here and also returned, for later data updates.
    adapter = it
}

/**
 * No item types are registered here, so each itemType layout must be added on the returned
 * adapter.
 */
fun <T : MultiItemEntity, VH : BaseViewHolder> RecyclerView.onMultiConvert(
    data: MutableList<T>? = null,
    convert: (helper: VH, item: T) -> Unit
) = object : BaseMultiItemQuickAdapter<T, VH>(data) {
    override fun convert(helper: VH, item: T) {
        convert(helper, item)
    }
}.also {
    adapter = it
}
