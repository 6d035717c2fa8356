/*
 * Shows a list of MissionBean items in two row kinds: items with a blank title become content
 * cards, and the rest become title headers. A type delegate set up in init picks the row type and
 * its layout. `convert` then fills each row by that type from the bean's fields: subject and name,
 * thumbnail, first text note, time, status badge and card position. `isThumbnailVideo` scans the
 * item's contents for the first picture or video entry.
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
import javax.inject.Inject

class WorkListAdapterNewTest @Inject constructor(data: MutableList<MissionBean>) :
    BaseDelegateMultiAdapter<MissionBean, BaseViewHolder>(data), LoadMoreModule {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<MissionBean>() {
            // A null or blank title selects type 1 (content card); any other title selects type 0
            // (header). For example, title "Week 3" gives 0 and title null gives 1.
            override fun getItemType(data: List<MissionBean>, position: Int): Int {
                LogUtils.d(data[position])
                return if (data[position].title.isNullOrBlank()) 1 else 0
            }
        }.also {
            // These type ids must match the ones returned by getItemType and handled in convert,
            // or rows get the wrong layout.
            it.addItemType(
                0,
                R.layout.item_work_title
            ).addItemType(
                1,
                R.layout.item_work_content
            )
        })
    }


    /**
     * Rows are bound by view type, and type ids other than 0 and 1 bind nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MissionBean) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.title_tv, item.title)
            }

            1 -> {
                holder.getView<TextView>(R.id.title_tv).apply {
                    // A blank name leaves only subjectName, or "" when that is null; otherwise the
                    // two are joined with a middle dot, so subjectName "Math" and name "Unit 2"
                    // give "Math·Unit 2".
                    val subjectName = if (item.name.isNullOrBlank()) item.subjectName
                        ?: "" else "${item.subjectName}·${item.name}"
                    // The work_title resource template receives the item count and the combined
                    // subject text.
                    this@apply.text = resources.getString(
                        R.string.work_title,
                        item.count,
                        subjectName
                    )
                    // The title line is hidden when the subject text is blank or contains the
                    // literal 自定义.
                    if (subjectName.isBlank() || subjectName.contains("自定义")) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }

                }

                holder.getView<ImageView>(R.id.thumbnail_iv).apply {
                    // With no thumbnail, both the image and the play icon are hidden.
                    if (item.stemThumbnail.isNullOrEmpty()) {
                        visibility = View.GONE
                        holder.setGone(R.id.player_iv, true)
                    } else {
                        visibility = View.VISIBLE
                        holder.setGone(R.id.player_iv, !item.isThumbnailVideo())
                        holder.setGone(R.id.player_iv,true)
                        // Corner radius is 10dp converted to pixels before loading the thumbnail.
                        this@apply.loadRoundImageByGlide(
                            ConvertUtils.dp2px(10f),
                            item.stemThumbnail
                        )
                    }
                }

                holder.getView<TextView>(R.id.note_tv).apply {
                    // Only the first content entry of type "text" is used, and the note is shown
                    // only when that entry's content is non-blank.
                    text =
                        item.contents?.firstOrNull { it.contentType == "text" }?.content ?: ""
                    visibility =
                        if (item.contents?.firstOrNull { it.contentType == "text" }?.content?.isNotBlank() == true) View.VISIBLE else View.GONE
                }
                holder.getView<TextView>(R.id.time_tv).apply {
                    text = item.time
                    visibility = if (item.time.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                holder.getView<TextView>(R.id.state_tv).apply {
                    // Status 0 and status 1 get their own label and badge shape, and any other
                    // value falls through to the finished label and shape.
                    when (item.status) {
                        0 -> {
                            text = "未开始"
                            setBackgroundResource(R.drawable.shape_r9_unstart)
                        }

                        1 -> {
                            text = "正在做"
                            setBackgroundResource(R.drawable.shape_r9_unfinish)
                        }

                        else -> {
                            text = "已完成"
                            setBackgroundResource(R.drawable.shape_r9_finished)
                        }
                    }
                }

                // The last item gets a bottom-rounded card shape and every other item a
                // middle-section shape, chosen again on each bind because rows are recycled;
                // exceptions are printed and binding continues.
                try {

                    if (item.isLastItem) {
                        holder.itemView.setBackgroundResource(R.drawable.shape_card_bottom_r10)
                    }else{
                        holder.itemView.setBackgroundResource(R.drawable.shape_card_mid_r10)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    /**
     * The first "pic" or "video" entry decides the result, so contents [text, video, pic] give
     * true and [pic, video] give false; null contents, or contents with neither type, give false.
     */
    fun MissionBean.isThumbnailVideo(): Boolean {
        contents?.forEach {
            if (it.contentType == "pic") {
                return false
            }
            if (it.contentType == "video") {
                return true
            }
        }
        return false

    }

}
