/*
 * Binds child entries to rows that show a nickname and a circular photo loaded through
 * loadCircleImageByGlide. The layout and the list both have defaults, so the adapter can be built
 * without arguments.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide

class ChildListAdapter(layoutResId: Int = R.layout.item_child_list_rv, data: MutableList<ChildInfoBean?>? = null) :
    BaseQuickAdapter<ChildInfoBean?, BaseViewHolder>(layoutResId, data) {

    /**
     * Items may be null; a null item sets a null nickname and passes a null photo to the image
     * loader.
     */
    override fun convert(holder: BaseViewHolder, item: ChildInfoBean?) {
        holder.setText(R.id.child_nickname_tv, item?.name)
        holder.getView<ImageView>(R.id.my_child_iv).loadCircleImageByGlide(item?.photo)
    }

}
