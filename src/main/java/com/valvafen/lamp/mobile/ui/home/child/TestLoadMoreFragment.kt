/*
 * Shows a paged message list with pull-to-refresh on top of BaseLoadMoreFragment, through the
 * Hilt-generated base class. Paging state lives in MessageViewModel: currPage reads and writes
 * vm.currPage, and both refresh and loadMoreFunction just call vm.getMessageList. Results come
 * back through messageListResult and go to onSuccess or onLoadFail.
 */
package com.valvafen.lamp.mobile.ui.home.child

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.databinding.FragmentMessageBinding
import com.valvafen.lamp.mobile.ui.message.MessageAdapter
import com.valvafen.lamp.mobile.ui.message.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseLoadMoreFragment::class)
class TestLoadMoreFragment :
    Hilt_TestLoadMoreFragment<MessageBean, FragmentMessageBinding>(
        FragmentMessageBinding::inflate
    ) {

    private val vm: MessageViewModel by viewModels()

    override val mAdapter: MessageAdapter = MessageAdapter()

    /**
     * Delegating to the view model lets the base class and the refresh listener share one page
     * counter, so refresh's reset to 0 is what getMessageList sees.
     */
    override var currPage: Int
        get() = vm.currPage
        set(value) {
            vm.currPage = value
        }
    /**
     * The Int argument is ignored; the page comes from vm.currPage.
     */
    override val loadMoreFunction: (Int) -> Unit = {
        vm.getMessageList()
    }

    override val emptyViewId: Int = R.layout.item_app_no_app

    /**
     * With no binding, reads give false and writes are dropped.
     */
    override var isRefreshing: Boolean
        get() = run {
            LogUtils.dTag(TAG, "get isRefreshing: ${binding?.swipeRefreshLayout?.isRefreshing ?: false}")
            binding?.swipeRefreshLayout?.isRefreshing ?: false
        }
        set(value) {
            binding?.swipeRefreshLayout?.isRefreshing = value
            LogUtils.dTag(TAG, "set isRefreshing: ${binding?.swipeRefreshLayout?.isRefreshing ?: false}")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            messageRv.layoutManager = LinearLayoutManager(activity)
            messageRv.adapter = mAdapter
            swipeRefreshLayout.setOnRefreshListener {
                currPage = 0
                vm.getMessageList()
            }
        }
        vm.messageListResult.observeResult(error = ::onLoadFail) {
            // A null data field sends nothing to onSuccess.
            it.data?.let { data -> onSuccess(data) }
        }
        vm.getMessageList()
        setupLoadMore()
    }
}
