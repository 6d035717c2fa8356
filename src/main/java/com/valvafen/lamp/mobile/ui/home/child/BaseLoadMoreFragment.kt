/*
 * Drives paged list loading for a BaseQuickAdapter. setupLoadMore advances currPage and calls
 * loadMoreFunction, and the subclass reports each result back through onSuccess or onLoadFail. A
 * subclass sets isRefreshing before reloading so that the next success clears the old list first.
 */
package com.valvafen.lamp.mobile.ui.home.child

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseBindingFragment
import com.valvafen.mvvm.data.network.ApiException

/**
 * @param T list泛型
 * @param VB viewBinding泛型
 */
abstract class BaseLoadMoreFragment<T, VB : ViewBinding>(
    private val inflateFunction: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
) :
    BaseBindingFragment<VB>(inflateFunction) {

    abstract val mAdapter: BaseQuickAdapter<T, *>

    abstract val loadMoreFunction:(Int)->Unit

    open val pageSize = 20
    open var currPage = 0
    open var isRefreshing = false
    open val emptyViewId = 0


    /**
     *success => clear list on refresh,setEmptyView,loadMoreComplete/LoadMoreEnd,addData
     * */
    fun onSuccess(list: List<T>) {
        if (isRefreshing) {
            mAdapter.setList(null)
            isRefreshing = false
        }
        setEmptyViewForRv()
        onLoadMore(list)
    }

    /**
     *loadMoreComplete/LoadMoreEnd,addData
     * */
    fun onLoadMore(list: List<T>) {
        mAdapter.loadMoreModule.apply {
            // A page of fewer than 12 items ends paging. For example, 20 items call
            // loadMoreComplete so the footer can load again, while 11 items or none call
            // loadMoreEnd.
            if (list.isEmpty() || list.size < 12) {
                loadMoreEnd()
            } else loadMoreComplete()
        }
        if (list.isNotEmpty()) {
            mAdapter.addData(list)
        }
    }

    /**
     * fail => loadMoreFail,setEmptyView
     */
    fun onLoadFail(e: ApiException) {
        // Marks the load-more footer as failed so the user can retry; currPage is stepped back so
        // the retry requests the same page.
        if (!isRefreshing && currPage > 0) currPage -= 1
        mAdapter.loadMoreModule.loadMoreFail()
        isRefreshing = false
        showToastShort(e.message)
        setEmptyViewForRv()
    }

    private fun setEmptyViewForRv() {
        // The empty view is set only once, because after that emptyLayout is non-null and later
        // calls do nothing.
        if ((mAdapter.emptyLayout == null))
            mAdapter.setEmptyView(emptyViewId)
    }

    fun setupLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // currPage is incremented before the call, so the first load-more after page 0
            // requests page 1.
            currPage += 1
            loadMoreFunction(currPage)
        }
    }

}
