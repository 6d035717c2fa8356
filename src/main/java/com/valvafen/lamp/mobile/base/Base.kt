/*
 * Default methods give a screen skeleton placeholders: the implementer supplies the Skeleton, the
 * showing flag and the placeholder row count, and each show or hide helper updates
 * isSkeletonShowing after calling the Skeleton.
 */
package com.valvafen.lamp.mobile.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvafen.lamp.mobile.utils.Skeleton

interface Base {

    var rvSkeletonItemCount: Int

    val skeleton: Skeleton
    var isSkeletonShowing: Boolean

    fun hideSkeleton() {
        skeleton.hideSkeleton()
        isSkeletonShowing = false
    }

    fun View.showSkeleton() {
        skeleton.showSkeleton(this)
        isSkeletonShowing = true
    }

    /**
     * Passes rvSkeletonItemCount as the number of placeholder rows and forwards the layout ids
     * unchanged.
     */
    fun RecyclerView.showSkeleton(@LayoutRes vararg layoutRes: Int) {
        skeleton.showSkeleton(this, rvSkeletonItemCount, *layoutRes)
        isSkeletonShowing = true
    }

    /**
     * Leaves isSkeletonShowing unchanged.
     */
    fun RecyclerView.showFailUi(adapter: BaseQuickAdapter<*, *>, onRefresh: () -> Unit) {
        skeleton.showGlobalFailWithBaseQuickAdapter(this, adapter, onRefresh)
    }
}
