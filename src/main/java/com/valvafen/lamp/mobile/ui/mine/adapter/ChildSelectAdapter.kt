/*
 * Binds children in a selection list, showing each child's name and circular photo. The row whose
 * id equals MainViewModel.currentChildId gets a trailing check icon and the selected background.
 * The selection is read from that shared value each time a row is bound, so rows only restyle
 * after the adapter is notified of a change.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.MainViewModel

class ChildSelectAdapter(layoutResId: Int,data: MutableList<ChildInfoBean?>) : BaseQuickAdapter<ChildInfoBean?, BaseViewHolder>(layoutResId,data) {


    override fun convert(holder: BaseViewHolder, item: ChildInfoBean?) {
        holder.getView<TextView>(R.id.item_child_select_tv).text = item?.name
        holder.getView<ImageView>(R.id.item_child_select_iv).loadCircleImageByGlide(item?.photo)
        // Both branches reset the end drawable and the background, so a recycled view never keeps
        // another row's look. For a null item, a null id is compared with currentChildId, so the
        // row shows as selected only if that id is also null.
        if (item?.id == MainViewModel.currentChildId){
            holder.getView<TextView>(R.id.item_child_select_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_selected,0)
            holder.getView<TextView>(R.id.item_child_select_tv).setBackgroundResource(R.drawable.shape_grade_selected_bg)
        }else {
            holder.getView<TextView>(R.id.item_child_select_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            holder.getView<TextView>(R.id.item_child_select_tv).setBackgroundResource(R.drawable.shape_grade_unselected_bg)

        }

    }
}
