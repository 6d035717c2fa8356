/*
 * Shows each MediaPreviewBean as a rounded thumbnail loaded from its uri. The close icon is
 * registered for child clicks in init, so removal is left to whichever child click listener is
 * set.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.ext.loadRoundImageByGlide

class MediaPreviewAdapter(data: MutableList<MediaPreviewBean>? = null) :
    BaseQuickAdapter<MediaPreviewBean, BaseViewHolder>(R.layout.item_media_preview, data) {
    init {
        addChildClickViewIds(R.id.close_iv)
    }

    override fun convert(holder: BaseViewHolder, item: MediaPreviewBean) {
        holder.getView<ImageView>(R.id.image_iv)
            .loadRoundImageByGlide(cornerRadius = 10, icon = item.uri)
        // Items with a null duration hide the play icon, so only entries carrying a duration show
        // it.
        holder.setGone(
            R.id.player_iv,
            item.duration == null
        )
    }
}
