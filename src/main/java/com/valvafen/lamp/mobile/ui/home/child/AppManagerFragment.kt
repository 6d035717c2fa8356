/*
 * Shows a paged list of apps, each with an enable or disable control, plus a switch that sets a
 * market-wide state, all backed by AppManagerViewModel. initObserver registers observers on the
 * list and market-state results, then calls refresh to request page 0 and the market state.
 * Load-more and pull-to-refresh feed the same list observer. currPage, isFirstIn and isLastError
 * are shared between the listeners and that observer to decide when to clear the adapter, show the
 * failure view or step back a page.
 */
package com.valvafen.lamp.mobile.ui.home.child

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.APP_LIST_PAGE_SIZE
import com.valvafen.lamp.mobile.data.STATUS_DISENABLE
import com.valvafen.lamp.mobile.data.STATUS_ENABLE
import com.valvafen.lamp.mobile.data.STATUS_TYPE_APP
import com.valvafen.lamp.mobile.data.model.AppBean
import com.valvafen.lamp.mobile.data.model.UpdateStatusBody
import com.valvafen.lamp.mobile.databinding.FragmentAppmamagerBinding
import com.valvafen.lamp.mobile.databinding.ItemAppListBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.setOnItemClickDebouncing
import com.valvafen.lamp.mobile.ui.addwork.base.BaseQuickBindingAdapter
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.mine.base.BMFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BMFragment::class)
class AppManagerFragment: Hilt_AppManagerFragment<FragmentAppmamagerBinding>(R.layout.fragment_appmamager) {
    private val vm: AppManagerViewModel by viewModels()
    /**
     * Zero-based index of the last requested page; refresh resets it to 0, load-more increments
     * it, and a failed load decrements it.
     */
    private var currPage = 0
    /**
     * Declared before mAdapter because the inner adapter receives this list in its constructor,
     * and fields are initialised top to bottom; item clicks look rows up here by adapter position.
     */
    val data = mutableListOf<AppBean>()
    private val mAdapter = AppListAdapter()
    /**
     * True until the first successful list result, which empties the adapter first; a first
     * failure shows the failure view and clears it, and that view's retry sets it back.
     */
    var isFirstIn = true
    var isLastError = false

    override fun FragmentAppmamagerBinding.initView() {
        appRv.adapter = mAdapter
        showAppRvSkeleton()
    }

    private fun FragmentAppmamagerBinding.showAppRvSkeleton() {
        appRv.showSkeleton(R.layout.item_app_list)
    }

    override fun FragmentAppmamagerBinding.initData() {
        LogUtils.dTag(TAG, "initData: $downState, ${!downSw.isChecked}")
        if (downState == null && !downSw.isChecked) {
            downState = true
            LogUtils.dTag(TAG, "initData: dowstate = $downState")
        }
    }


    override fun FragmentAppmamagerBinding.initObserver() {
        vm.getMarketState().observeResultData { code ->
            downState = code?.let {
                it == 1
            } ?: true
        }

        vm.getAppList().observeResultData(onResult = {
            hideSkeleton()
        }, onError = {
            mAdapter.loadMoreModule.loadMoreFail()
            srf.isRefreshing = false
            // The failed page is requested again by the load-more retry.
            if (currPage > 0) currPage--
            onRequestError()
            if (isFirstIn) {
                appRv.showFailUi(mAdapter, {
                    refresh()
                    showAppRvSkeleton()
                    isFirstIn = true
                })
                isFirstIn = false
            }
            isLastError = true
            LogUtils.wTag(TAG, "initObserver: load more fail")
        }) { list ->
            hideSkeleton()
            // A first load and a pull-to-refresh both replace rather than append, so the adapter
            // is emptied before the page is added.
            if (isFirstIn) {
                isFirstIn = false
                mAdapter.setList(null)
            }
            if (srf.isRefreshing) {
                mAdapter.setList(null)
                srf.isRefreshing = false
            }
            setEmptyViewForRv()

            // A page with fewer than 12 items is the last one
            val loadMore = mAdapter.loadMoreModule
            if (list.isNullOrEmpty() || list.size < APP_LIST_PAGE_SIZE) {
                loadMore.loadMoreEnd()
            } else {
                loadMore.loadMoreComplete()
            }
            if (!list.isNullOrEmpty()) mAdapter.addData(list)
        }
        // Runs only after both observers are registered so the first results reach them.
        refresh()
    }

    private fun setEmptyViewForRv() {
        // Sets the no-app layout when none is set yet, or again after any earlier failed load.
        if (mAdapter.emptyLayout == null || isLastError) {
            mAdapter.setEmptyView(R.layout.item_app_no_app)
        }
    }

    override fun FragmentAppmamagerBinding.initListeners() {
        downSw.clickDelay {
            showLoading()
            // The request sends the switch's current checked state; on failure downState is set to
            // the opposite of that state.
            val state = if (downSw.isChecked) STATUS_ENABLE else STATUS_DISENABLE
            val body = UpdateStatusBody(status = state)
            val rs = vm.putAppOrMarkState(body)
            val isChecked = state == STATUS_ENABLE
            rs.observeResult(error = {
                onRequestError()
                downState = !isChecked
            }) {
                hideLoading()
                LogUtils.dTag(TAG, "initListeners: market switch to $isChecked")
            }
        }

        srf.setOnRefreshListener {
            refresh()
        }

        mAdapter.setOnItemClickDebouncing { adapter, _, position ->
            try {
                showLoading()
                // The row is read from data by position; any throw here is only printed by the
                // surrounding catch.
                val appInfo = data[position]
                val state =
                    if (appInfo.status == STATUS_ENABLE) STATUS_DISENABLE
                    else STATUS_ENABLE
                val rs = vm.putAppOrMarkState(UpdateStatusBody(appInfo.packageName, STATUS_TYPE_APP, state))
                rs.observeResultData(onError = {
                    onRequestError()
                    LogUtils.dTag(TAG, "initListeners: edit package state error")
                }) {
                    appInfo.status = state
                    // Passing the new status as payload routes the row through the three-argument
                    // convert, which redraws only the status views.
                    adapter.notifyItemChanged(position, state)
                    LogUtils.dTag(TAG, "initListeners: edit package ${appInfo.packageName} state.")
                    hideLoading()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Each scroll to the end asks for the next page, e.g. page 1 after page 0.
            currPage++
            vm.getAppListCoroutine(currPage)
        }
    }

    private fun onRequestError() {
        hideLoading()
        toast("网络连接错误，请检查您的网络")
    }

    private fun refresh() {
        currPage = 0
        vm.getAppListCoroutine(currPage)
        vm.getMarketStateCoroutine()
    }

    inner class AppListAdapter(): BaseQuickBindingAdapter<AppBean, ItemAppListBinding>(data, ItemAppListBinding::inflate), LoadMoreModule {

        override fun convert(holder: BaseBindingViewHolder<ItemAppListBinding>, item: AppBean) {
            // Any exception while binding a row is swallowed by runCatching.
            runCatching {
                holder.binding.logoIv.load(item.logoUrl) {
                    // Rounds the logo corners by 10dp, converted to pixels with the system display
                    // metrics.
                    transformations(RoundedCornersTransformation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)))
                }
                holder.binding.titleTv.text = item.name
                // Hides the divider only on the last row; with 5 items lastIndex is 4, so row 4
                // has no line.
                holder.binding.splitLine.visibility = if (holder.absoluteAdapterPosition != data.lastIndex) View.VISIBLE else View.GONE
                convertStatus(holder.binding, item.status == 1)
            }
        }

        private fun convertStatus(binding: ItemAppListBinding, status: Boolean) {
            // true shows the enabled label in blue and a gray button offering to disable; false
            // shows the disabled label in gray and a blue button offering to enable.
            binding.stateTv.text = if (status) "已启用" else "已禁用"
            binding.stateTv.setTextColor(Color.parseColor(if (status) "#40B4FF" else "#818588"))

            binding.enableTv.text = if (status) "禁用" else "启用"
            binding.enableTv.setBackgroundResource(if (status) R.drawable.shape_gray_r15 else R.drawable.shape_blue_r15)
            binding.enableTv.setTextColor(ContextCompat.getColor(activity, if (status) R.color.color_ff424c54 else R.color.white))
        }

        override fun convert(
            holder: BaseBindingViewHolder<ItemAppListBinding>,
            item: AppBean,
            payloads: List<Any>
        ) {
            // With no payload this is a full bind.
            if (payloads.isEmpty()) {
                convert(holder, item)
                return
            }
            // A payload of 0 or 1 is the new status; only the status views are rebound
            when (val payload = payloads[0]) {
                0, 1 -> convertStatus(holder.binding, payload == 1)
                else -> convert(holder, item)
            }
        }

    }

}
