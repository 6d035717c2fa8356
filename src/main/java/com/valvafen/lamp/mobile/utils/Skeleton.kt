/*
 * Shows and hides placeholder skeletons and an error overlay over views. A ViewGroup gets a
 * SkeletonTools overlay and is made unclickable, while a RecyclerView is handed to an RvSkeleton.
 * hideSkeleton undoes both, and the view's lifecycle reaching onStop also triggers it. The
 * companion extensions put an error drawable in a ViewGroup's foreground and restore the previous
 * one after the refresh click. The view, the tools and the adapter wrapper are kept in fields
 * between show and hide calls.
 */
package com.valvafen.lamp.mobile.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.lm.piccolo.tools.SkeletonTools
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.view.RvSkeleton

class Skeleton : DefaultLifecycleObserver {

    var view: View? = null
    var skeletonTools: SkeletonTools? = null
    val skeletonLayoutResId = -1
    private var adapterSkeleton: RvSkeleton? = null

    /**
     * A view that is not a ViewGroup is stored but gets no skeleton, and an existing SkeletonTools
     * is reused rather than recreated.
     */
    fun showSkeleton(v: View) {
        view = v
        if (v is ViewGroup) {
            if (skeletonTools == null) {
                skeletonTools = SkeletonTools(v)
            }

            // Registering lets onStop hide the skeleton; if the view has no lifecycle owner,
            // hideSkeleton must be called by hand.
            v.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
            skeletonTools?.show()
            v.isClickable = false
        }
    }

    /**
     * 显示骨架屏
     */
    fun showSkeleton(rv: RecyclerView, itemCount: Int = 10, vararg itemIds: Int) {
        // Each call builds a new RvSkeleton and replaces the stored one, which hideSkeleton and
        // the fail UI later use.
        val rvSkeleton = RvSkeleton(rv)
        rvSkeleton.items(itemIds = itemIds)
        rvSkeleton.showItemCount = itemCount
        rvSkeleton.showSkeleton()
        adapterSkeleton = rvSkeleton
    }

    companion object {
        const val TAG = "Skeleton"
        fun ViewGroup.showGlobalErrorUi(onRefresh: (() -> Unit)? = null) {
            // This throws until the view has been laid out, for example for a 0x0 view before its
            // first layout pass.
            if (!(width > 0 && height > 0)) {
                throw IllegalStateException("view width or height must be positive number")
            }
            if (this is RecyclerView) {
                LogUtils.wTag(
                    TAG, "showGlobalErrorUi: showGlobalErrorUi shouldn't be used to recyclerView,"
                            + "set onclick is not enable for rv because rv override on touch event "
                            + "but doesn't handle on click event"
                )
            }

            // The previous foreground is kept so the refresh click can put it back.
            val foregroundBak = foreground
            foreground = ContextCompat.getDrawable(context, R.drawable.global_error)
            setOnRefreshForViewGroup(onRefresh, foregroundBak)
        }

        /**
         * 设置刷新的ongclick事件
         */
        fun ViewGroup.setOnRefreshForViewGroup(
            onRefresh: (() -> Unit)?, foregroundBak: Drawable?
        ) {
            // With a null onRefresh no listener is set, and the error drawable stays until the
            // foreground is cleared elsewhere, for example by hideGlobalFailUi.
            onRefresh?.let {
                clickDelay {
                    it.invoke()
                    LogUtils.dTag(TAG, "setOnRefreshForViewGroup: 1=${foregroundBak},2=$foreground")
                    // Restoring the foreground and then dropping the listener ends the error state
                    // after the refresh runs.
                    foreground = foregroundBak
                    setOnClickListener(null)
                }
            }
        }
    }


    /**
     * 全局error，依赖Adapter 来显示
     */
    fun showGlobalFailWithBaseQuickAdapter(
        rv: RecyclerView,
        adapter: RecyclerView.Adapter<*>? = adapterSkeleton?.originAdapter,
        onRefresh: (() -> Unit)? = null
    ) {
        // The default adapter is read before this lazy creation, so on a fresh instance it is
        // null.
        if (adapterSkeleton == null) {
            adapterSkeleton = RvSkeleton(rv)
        }
        adapterSkeleton?.showGlobalFailWithBaseQuickAdapter(rv, adapter, onRefresh)
    }


    /**
     * 隐藏 全局错误ui
     */
    fun hideGlobalFailUi(rv: RecyclerView) {
        // This clears the foreground outright rather than restoring a saved drawable.
        rv.foreground = null
    }

    fun hideSkeleton() {
        skeletonTools?.hide()
        skeletonTools = null
        adapterSkeleton?.hideSkeleton()
        view?.isClickable = true
        // Observer removal needs the view's lifecycle owner, so it runs before view is cleared.
        view?.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        view = null
    }

    override fun onStop(owner: LifecycleOwner) {
        hideSkeleton()
    }
}
