/*
 * Binds each ChildInfoBean to a row, showing the child's photo as a circular image and the name as
 * text; the secondary constructor supplies the default row layout so callers pass only the list.
 */
package com.valvafen.lamp.mobile.ui.scanner

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide

class ChildListShowAdapter(layoutResId: Int, data: MutableList<ChildInfoBean>) :
    BaseQuickAdapter<ChildInfoBean, BaseViewHolder>(
        layoutResId, data
    ) {

    constructor(data: MutableList<ChildInfoBean>) : this(R.layout.item_child_list_show, data)

    override fun convert(holder: BaseViewHolder, item: ChildInfoBean) {
        holder.getView<ImageView>(R.id.child_head_photo_iv).loadCircleImageByGlide(item.photo)
        holder.getView<TextView>(R.id.child_nickname_tv).text = item.name
    }
}
