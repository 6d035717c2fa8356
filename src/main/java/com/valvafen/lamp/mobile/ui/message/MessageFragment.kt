/*
 * Shows a paged message list and lets the user mark messages read or clear them. Paging goes
 * through getMessageList, whose results arrive on messageListResult. The observer appends each
 * page to dat through the adapter and decides from the row count whether more pages remain. Swipe
 * refresh and load more both work by setting currPage before the request. initMessageRv registers
 * that observer before it makes the first request, so the first page reaches the list.
 */
package com.valvafen.lamp.mobile.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MessageBean
import com.valvafen.lamp.mobile.databinding.FragmentMessageBinding
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.lamp.mobile.utils.DialogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseLangFragment::class)
class MessageFragment : Hilt_MessageFragment() {

    lateinit var binding: FragmentMessageBinding
        private set
    private val viewModel by viewModels<MessageViewModel>()
    lateinit var adapter: MessageAdapter
    internal val dat = mutableListOf<MessageBean>()

    /**
     * Built the first time the toolbar menu shows it. Confirming calls clearMsg, and on success
     * the list is replaced with an empty one.
     */
    private val clearDialog by lazy {
        DialogUtils.simpleDialog(activity,
            R.string.clear_read_state,
            R.string.clear_content,
            R.string.cancel,
            R.string.clear,
            {
                viewModel.clearMsg().observe(viewLifecycleOwner) {
                    handleResult(it, true, {
                        adapter.setList(mutableListOf())
                        ToastUtils.showLong("清除成功")
                    })
                }
            }, true)
    }

    /**
     * Stays true until a page loads. While it is true, a failed load replaces the list with a fail
     * view whose retry requests the current page again.
     */
    var isFirstIn = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        BarUtils.setStatusBarLightMode(activity, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initView()
        initRefresh()
    }

    /**
     * The view model outlives the view. Its cached list is cleared and the result is set back to
     * Loading, so a new view's observer is not handed the last page again when it registers.
     */
    override fun onDestroyView() {
        viewModel.msgList.clear()
        viewModel.messageListResult.value = Result.Loading
        super.onDestroyView()
    }

    private fun initListener() {
        binding.messageToolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
        // Returning false leaves the menu event unconsumed. Every menu item opens the clear
        // dialog.
        binding.messageToolbar.setOnMenuItemClickListener {
            clearDialog.show()
            false
        }
    }

    private fun initView() {
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        binding.messageToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        initMessageRv()
    }

    private fun initMessageRv() {
        binding.messageRv.layoutManager = LinearLayoutManager(activity)
        // The adapter shares dat, so dat always mirrors the rows shown and position indexes into
        // it. Rows and the page kept from an earlier view are dropped so the first page is not
        // appended twice.
        dat.clear()
        viewModel.currPage = 0
        adapter = MessageAdapter(data = dat)
        binding.messageRv.adapter = adapter
        showMsgRvSkeleton()
        // On success the clicked message is marked read locally (read = 1), and only that row is
        // rebound.
        adapter.setOnItemClickListener { adapter, _, position ->
            viewModel.markMsgRead(dat[position].id).observe(viewLifecycleOwner) {
                handleResult(it, success = {
                    dat[position].read = 1
                    adapter.notifyItemChanged(position)
                })
            }
        }
        // currPage is raised before the request so that getMessageList fetches the next page. The
        // failure branch lowers it again.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.currPage++
            viewModel.getMessageList()
        }
        LogUtils.d("ceui: init load more")
        viewModel.messageListResult.observe(viewLifecycleOwner) {
            handleResult(it, true,
                { msgList ->
                    isFirstIn = false
                    // A refresh set currPage to 0, so the old rows are cleared before the first
                    // page is added instead of being appended to.
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        adapter.setList(null)
                    }
                    msgList.data?.let { messages -> adapter.addData(messages) }
                    binding.swipeRefreshLayout.isRefreshing = false
                    LogUtils.d("ceui: is load more end? ${dat.size} < ${(viewModel.currPage + 1) * 20}")
                    // The check assumes 20 messages per page. After page 1 (currPage 1), 35 rows
                    // gives 35 < 40, which ends loading. With exactly 40 rows more pages may
                    // follow, so loading completes and can be triggered again.
                    if (dat.size < (viewModel.currPage + 1) * 20) {
                        LogUtils.d("ceui: message load more end.")
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    hideSkeleton()

                },
                {
                    // The failed page is requested again by the load-more retry.
                    if (viewModel.currPage > 0) viewModel.currPage--
                    binding.swipeRefreshLayout.isRefreshing = false
                    ToastUtils.showLong("消息列表获取失败，${it.message}")
                    adapter.loadMoreModule.loadMoreFail()
                    hideSkeleton()
                    if (isFirstIn) {
                        binding.messageRv.showFailUi(adapter) {
                            viewModel.getMessageList()
                            showMsgRvSkeleton()
                        }
                    }
                })

        }
        viewModel.getMessageList()
    }

    private fun showMsgRvSkeleton() {
        binding.messageRv.showSkeleton(R.layout.item_message_rv)
    }

    private fun initRefresh() {
        // Refresh restarts from page 0. The observer clears the rows because the layout is still
        // refreshing when the result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.currPage = 0
            viewModel.getMessageList()
        }
    }
}
