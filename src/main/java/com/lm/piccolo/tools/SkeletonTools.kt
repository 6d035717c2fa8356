/*
 * Puts a shining drawable over every leaf view of a layout and later removes it. show walks the
 * tree, sets each leaf's foreground, collects those foregrounds and starts them together after the
 * walk; hide walks the tree again, cancels and clears each foreground, then empties the list.
 * Foregrounds are only touched on API 23 and above.
 */
package com.lm.piccolo.tools

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lm.piccolo.drawable.ImageShiningDrawable
import com.lm.piccolo.drawable.ShiningDrawable
import com.lm.piccolo.drawable.TextShiningDrawable

/**
 * 骨骼工具
 */
class SkeletonTools constructor(private val viewGroup: ViewGroup) {

    private val shinningDrawable: ShiningDrawable = ShiningDrawable()

    private val imageShinningDrawable: ImageShiningDrawable = ImageShiningDrawable()

    private val textShinningDrawable: TextShiningDrawable = TextShiningDrawable()

    /**
     * Filled by show and emptied by hide, so calling show twice without hide adds each drawable
     * again.
     */
    private val drawableList: MutableList<TextShiningDrawable> = mutableListOf()

    /**
     * Only read by show, which throws IllegalStateException when both this and includeViewIds are
     * non-empty.
     */
    val excludeViewIds: MutableList<Int> = mutableListOf()

    val includeViewIds: MutableList<Int> = mutableListOf()

    /**
     * When true, any RecyclerView, including the root, is skipped along with its whole subtree.
     */
    var ignoreRecyclerView: Boolean = true

    fun show() {
        check(excludeViewIds.isEmpty() || includeViewIds.isEmpty()) { "you should use one of excludeViewIds and includeViewIds, not both." }
        traverseViewGroup(viewGroup = viewGroup) {
            showSkeleton(it)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                drawableList.add(it.foreground as TextShiningDrawable)
            }
        }
        drawableList.forEach {
            it.start()
        }
    }

    fun hide() {
        traverseViewGroup(viewGroup = viewGroup, Companion::hideSkeleton)
        drawableList.clear()
    }

    /**
     * Depth-first over leaves only: non-group children and groups with no children get the block,
     * nested groups are recursed, so the RecyclerView check runs at every level.
     */
    private fun traverseViewGroup(viewGroup: ViewGroup, blockForView: (View) -> Unit) {
        if (ignoreRecyclerView && viewGroup is RecyclerView) return
        if (viewGroup.childCount == 0) {
            blockForView(viewGroup)
        } else {
            (0 until viewGroup.childCount).forEach {
                val childAt = viewGroup.getChildAt(it)
                if (childAt is ViewGroup) {
                    traverseViewGroup(childAt, blockForView)
                } else {
                    blockForView(childAt)
                }
            }
        }
    }

    companion object {

        /**
         * Each branch assigns a new ImageShiningDrawable, so the view type does not change the
         * result.
         */
        fun showSkeleton(v: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                v.foreground = when (v) {
                    is TextView -> {
                        ImageShiningDrawable()
                    }
                    is ImageView -> {
                        ImageShiningDrawable()
                    }
                    else -> {
                        ImageShiningDrawable()
                    }
                }
            }
        }

        private fun hideSkeleton(v: View) {
            // Every visited leaf ends up VISIBLE, whatever its visibility was before show.
            v.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // A failed cast or cancel is swallowed here, and the foreground then stays set
                // because clearing comes after them.
                runCatching {
                    val drawable = v.foreground as TextShiningDrawable
                    drawable.cancel()
                    v.foreground = null
                }
            }
        }

    }

}
