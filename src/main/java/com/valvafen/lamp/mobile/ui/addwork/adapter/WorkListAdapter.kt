/*
 * Binds a flat list of mission items into row layouts for date headers, group titles, work content
 * cards and an empty placeholder. The library picks each row's layout from the view type the item
 * reports, and convert fills only the views of that layout; type 3 rows receive no data. Content
 * cards depend on item.mode: "plan" items show a numbered title and expected time, while other
 * items show a thumbnail and a deadline.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.ext.loadRoundImageByGlide
import com.valvafen.lamp.mobile.utils.FormatUtils

@Deprecated(
    "旧作业列表UI适配器的实现",
    ReplaceWith("WorkListAdapterNew")
)
class WorkListAdapter(
    customLayoutRedId: Int = R.layout.item_plan_list,
    planLayoutRedId: Int = R.layout.item_work_list,
    data: MutableList<MissionBean>? = null
) :
    BaseMultiItemQuickAdapter<MissionBean, BaseViewHolder>(data), LoadMoreModule {


    init {
        // These type numbers must match both the cases in convert and the item types the mission
        // items report.
        addItemType(0, R.layout.item_work_time)
        addItemType(1, R.layout.item_work_title)
        addItemType(2, R.layout.item_work_content)
        addItemType(3, R.layout.item_work_empty)
    }

    override fun convert(holder: BaseViewHolder, item: MissionBean) {
        when (holder.itemViewType) {

            0 -> {
                holder.setText(R.id.time_tv, item.time)
            }
            1 -> {
                holder.setText(R.id.title_tv, item.title)
                // Title rows hide more_tv for plan items, while content rows below hide it for
                // every non-plan item.
                holder.setGone(R.id.more_tv, item.mode == "plan")
            }

            2, 4 -> {
                holder.setGone(R.id.more_tv, item.mode != "plan")
                // A count of zero drops the numeric prefix; a count of 3 with name "A" gives "3
                // A".
                holder.setText(
                    R.id.title_tv,
                    (if (item.count == 0) "" else "${item.count} ") + item.name
                )
                holder.setGone(R.id.title_tv, item.mode != "plan")
                val bannerIv = holder.getView<ImageView>(R.id.thumbnail_iv)
                if (item.mode != "plan" &&
                    !item.stemThumbnail.isNullOrBlank()
                ) {
                    bannerIv.visibility = View.VISIBLE
                    bannerIv.loadRoundImageByGlide(
                        ConvertUtils.dp2px(10f),
                        item.stemThumbnail
                    )
                } else {
                    bannerIv.visibility = View.GONE
                }
                var note: String? = ""
                // Every stem is scanned and the last text stem wins, so stems text "a", image,
                // text "b" give "b". Null text content becomes an empty string.
                item.stems?.forEach {
                    if (it.type == "text") {
                        note = it.content ?: ""
                    }
                }
                holder.setText(R.id.note_tv, note)
                //是否显示“不限”或者“预计用时”
                val time: String = if (item.mode == "plan") {
                    item.expectCostTime?.let {
                        FormatUtils.getMinFromSec(it)
                    } ?: ""
                } else {
                    // An endTime of -1 means no deadline and shows "截止时间：不限"; a null endTime
                    // leaves the time text empty.
                    item.endTime?.let {
                        "截止时间：" + if (it == -1L) "不限" else FormatUtils.formatDate(
                            it,
                            "yyyy年MM月dd日"
                        )
                    }
                        ?: ""
                }
                holder.setText(R.id.time_tv, time)
                try {
                    // Only rows flagged isLastItem get the bottom card shape; every other content
                    // row gets the middle one.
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
