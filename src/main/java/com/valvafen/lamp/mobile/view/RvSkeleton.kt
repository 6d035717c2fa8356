package com.valvafen.lamp.mobile.view

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lm.piccolo.tools.SkeletonTools
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.utils.Skeleton

/**
 * rv skeleton
 */
class RvSkeleton(private val recyclerView: RecyclerView) {
    val TAG = javaClass.simpleName

    /**
     * Adapter that hideSkeleton restores; if nothing has set it, hideSkeleton clears the list's
     * adapter.
     */
    var originAdapter: RecyclerView.Adapter<*>? = null

    var itemIds: IntArray? = null

    // count of skeleton items to show
    var showItemCount = 10

    fun items(vararg itemIds: Int) {
        this.itemIds = itemIds
    }

    /**
     * rv 需要先设置 adapter，否则这里拿不到原 adapter
     * 可以有多个 item 类型，按顺序循环显示
     */
    fun showSkeleton() {
        // error throws IllegalStateException before any state is touched, so a bad call leaves the
        // list as it was.
        if (null == recyclerView.adapter) {
            error("please set recyclerView adapter before call show skeleton for recyclerview")
        }

        if (null == itemIds) {
            error("please set at least one item id for rv skeleton")
        }

        recyclerView.run {
            // Any exception inside this block is caught and dropped, so the list keeps its current
            // adapter.
            runCatching {
                // A skeleton shown over another skeleton keeps the real adapter that one holds.
                originAdapter = (adapter as? RvSkeletonAdapter)?.origin ?: adapter
                val skeletonItems = mutableListOf<MultiItemEntity>().apply {
                    for (i in 0 until showItemCount) {
                        // The ids cycle across the rows: with three ids and ten rows the types run
                        // 0,1,2,0,… and row 9 gets 9 % 3 = 0.
                        add(MultiItemEntityImpl(i % (itemIds?.size ?: 1)))
                    }
                }

                // Item types are indexes into itemIds, which match the keys RvSkeletonAdapter
                // registers with addItemType.
                adapter = itemIds?.let { RvSkeletonAdapter(it, skeletonItems, originAdapter) }
            }
        }
    }

    /**
     * restore the origin adapter and clear the foreground
     */
    fun hideSkeleton() {
        recyclerView.run {
            adapter = originAdapter
            // This clears the RecyclerView's own foreground, not the empty layout's foreground set
            // by the fail method.
            foreground = null
        }
    }

    /**
     * clear the list data && set the error drawable as foreground of the empty layout
     * 作用：可以显示加载失败布局
     */
    fun showGlobalFailWithBaseQuickAdapter(
        rv: RecyclerView,
        adapter: RecyclerView.Adapter<*>? = originAdapter,
        onRefresh: (() -> Unit)? = null
    ) {
        if (rv.adapter == null) {
            error("adapter should be attached to rv")
        }

        // This is stored even when onRefresh is null, so a later hideSkeleton restores this
        // adapter.
        originAdapter = adapter

        if (null == onRefresh) {
            return
        }

        // Only a BaseQuickAdapter gets the failure display; other adapters are left as they are.
        adapter.run {
            if (this is BaseQuickAdapter<*, *>) {
                setList(null)
                // A bare FrameLayout is added when no empty view exists, so the error drawable has
                // a view to sit on.
                if (emptyLayout == null) {
                    setEmptyView(FrameLayout(rv.context))
                    LogUtils.dTag(TAG, "showGlobalFailWithBaseQuickAdapter: set empty layout")
                }

                emptyLayout?.run {
                    // The previous foreground goes to Skeleton together with the refresh callback.
                    val originFg = foreground
                    foreground = ContextCompat.getDrawable(context, R.drawable.global_error)
                    with(Skeleton) { setOnRefreshForViewGroup(onRefresh, originFg) }
                }
            }
        }
    }

    class RvSkeletonAdapter(
        itemIds: IntArray,
        items: MutableList<MultiItemEntity>,
        val origin: RecyclerView.Adapter<*>?
    ) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(items) {
        init {
            itemIds.forEachIndexed { index, itemId ->
                addItemType(index, itemId)
            }
        }

        override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
            val itemV = holder.itemView
            // Only ViewGroup roots get a skeleton; a plain View row shows as inflated.
            if (itemV is ViewGroup) {
                SkeletonTools(itemV).show()
            }
        }
    }


    data class MultiItemEntityImpl(override val itemType: Int) : MultiItemEntity
}
