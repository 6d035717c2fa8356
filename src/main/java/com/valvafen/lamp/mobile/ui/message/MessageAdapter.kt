/*
 * Binds each MessageBean to one row of the message list. MessageUtils.convertMsgToShow turns the
 * bean into display values, and convert copies the title, the optional content, the icon and the
 * time into the row's views. The adapter also implements LoadMoreModule, so its host can page the
 * list.
 */
package com.valvafen.lamp.mobile.ui.message

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.utils.MessageUtils

class MessageAdapter(
    @LayoutRes layoutResId: Int = R.layout.item_message_rv,
    data: MutableList<MessageBean>? = null,
) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    init {
        addChildClickViewIds()
    }

    /**
     * Runs for every row that is bound. Each view is set on every call, because a recycled row
     * still holds the values of the bean it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        val messageShowInfo = MessageUtils.convertMsgToShow(context, item)
        holder.setText(R.id.message_title_tv, messageShowInfo.title)
        // Rows are recycled, so a blank content hides the details view; a row with content sets
        // text and makes the details view visible again.
        if (messageShowInfo.content.isNullOrBlank()) {
            holder.getView<TextView>(R.id.message_details_tv).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.message_details_tv).visibility = View.VISIBLE
            holder.setText(R.id.message_details_tv, messageShowInfo.content)
        }
        holder.setImageResource(R.id.message_icon_iv, messageShowInfo.icon)
        holder.setText(R.id.message_time_tv, messageShowInfo.time)
    }
}
