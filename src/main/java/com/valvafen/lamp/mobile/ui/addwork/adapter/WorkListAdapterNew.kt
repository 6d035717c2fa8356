/*
 * Renders missions as group titles and content cards, choosing each row's view type from the item
 * data itself: a non-blank title makes a title row, and anything else makes a content card. A
 * content card builds a heading from subject and name, and shows an optional thumbnail, the first
 * text content, a time string and a status badge. Each visibility is set in both directions, so
 * recycled rows carry nothing over from earlier items.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.ext.loadRoundImageByGlide

@Deprecated("")
class WorkListAdapterNew(data: MutableList<MissionBean> = mutableListOf<MissionBean>()) :
    BaseDelegateMultiAdapter<MissionBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MissionBean>() {
            override fun getItemType(data: List<MissionBean>, position: Int): Int {

                // Logs the whole item on every type lookup.
                LogUtils.d(data[position])

                // 有标题的是分组标题，否则是作业内容
                return if (data[position].title.isNullOrBlank()) {
                    1
                } else {
                    0
                }
            }
        }.apply {
            addItemType(0, R.layout.item_work_title)
            addItemType(1, R.layout.item_work_content)
        })
    }

    override fun convert(holder: BaseViewHolder, item: MissionBean) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.title_tv, item.title)
            }
            1 -> {
                val titleTv = holder.getView<TextView>(R.id.title_tv)
                // With a blank name only subjectName is used, or an empty string if it is null.
                // Otherwise the two are joined with "·", so subject "A" and name "B" give "A·B".
                val subject: String =
                    if (item.name.isNullOrBlank()) (item.subjectName ?: "") else "${item.subjectName}·${item.name}"
                // The count and the subject are passed as format arguments to the work_title
                // string resource.
                val title = titleTv.resources.getString(R.string.work_title, item.count, subject)
                titleTv.text = title
                // A blank subject, or one containing "自定义", hides the title view even though its
                // text has just been set.
                val isSelfDefined = subject.isBlank() || subject.contains("自定义")
                titleTv.visibility = if (isSelfDefined) View.GONE else View.VISIBLE
                val bannerIv = holder.getView<ImageView>(R.id.thumbnail_iv)
                if (item.stemThumbnail.isNullOrEmpty()) {
                    bannerIv.visibility = View.GONE
                } else {
                    bannerIv.visibility = View.VISIBLE
                    bannerIv.loadRoundImageByGlide(ConvertUtils.dp2px(10f), item.stemThumbnail)
                }
                val content = holder.getView<TextView>(R.id.note_tv)
                // Only the first content whose contentType is "text" is shown, and the note view
                // is hidden when that text is missing or blank.
                val contentStr = item.contents?.firstOrNull {
                    it.contentType == "text"
                }?.content ?: ""
                content.text = contentStr
                content.visibility = if (contentStr.isBlank()) View.GONE else View.VISIBLE
                val timeTv = holder.getView<TextView>(R.id.time_tv)
                timeTv.text = item.time
                timeTv.visibility =
                    if (item.time.isNullOrBlank()) View.GONE else View.VISIBLE

                val statusTv = holder.getView<TextView>(R.id.state_tv)
                // Status 0 maps to the not-started badge and 1 to the unfinished badge; any other
                // value shows the finished badge.
                when (item.status) {
                    0 -> {
                        statusTv.text = "未开始"
                        statusTv.setBackgroundResource(R.drawable.shape_r9_unstart)
                    }
                    1 -> {
                        statusTv.text = "未完成"
                        statusTv.setBackgroundResource(R.drawable.shape_r9_unfinish)
                    }
                    else -> {
                        statusTv.text = "已完成"
                        statusTv.setBackgroundResource(R.drawable.shape_r9_finished)
                    }
                }

                try {
                    // The last item takes the bottom card shape and every other content row takes
                    // the middle one.
                    if (item.isLastItem) {
                        holder.itemView.setBackgroundResource(R.drawable.shape_card_bottom_r10)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.shape_card_mid_r10)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
