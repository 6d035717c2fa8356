/*
 * A BaseQuickAdapter base that creates each row's view through a ViewBinding inflate function
 * instead of a layout id, and hands subclasses holders that carry the binding.
 */
package com.valvafen.lamp.mobile.ui.addwork.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickBindingAdapter<T, VB : ViewBinding>(
    data: MutableList<T>? = null,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseQuickAdapter<T, BaseQuickBindingAdapter.BaseBindingViewHolder<VB>>(
    0,
    data
) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<VB> {
        val binding = inflate.invoke(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingViewHolder(binding)
    }

    /**
     * Exposes the binding so convert can reach typed views without findViewById.
     */
    class BaseBindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
}
