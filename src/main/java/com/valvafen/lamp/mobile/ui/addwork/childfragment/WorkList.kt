/*
 * Shows a paged, pull-to-refresh list of missions of one list type and lets the user edit, repeat
 * or delete them. Each request goes through loadMoreData, which bumps currPage and asks the view
 * model for that page. The LiveData chosen by listType delivers the result, and handleMoreData
 * merges it into mData, placing spacer, date and title rows before each run of missions that share
 * a workPlanId. The adapter is built over mData itself, so every change to mData is followed by a
 * notify or removeAt call on the adapter. refreshData resets currPage and sets refreshing, so the
 * next page-0 result replaces the old rows instead of being appended.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.databinding.FragmentWorklistBinding
import com.valvafen.lamp.mobile.databinding.ItemEmptyWorkListBinding
import com.valvafen.lamp.mobile.ext.ViewClickDelay
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseWorkFragment
import com.valvafen.lamp.mobile.ui.addwork.tools.invoke
import com.valvafen.lamp.mobile.ui.addwork.tools.toGson
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.FormatUtils
import dagger.hilt.android.AndroidEntryPoint

@Deprecated("旧作业列表UI的出现", ReplaceWith("MissionListNew"))
@AndroidEntryPoint(BaseWorkFragment::class)
class WorkList : Hilt_WorkList() {

    /**
     * Read from the arguments in onCreate and null before that; it picks both the LiveData
     * observed and the mode sent with each request.
     */
    var listType: Byte? = null
    override val viewModel: WorkViewModel by viewModels()
    var mAdapter: WorkListAdapter? = null
    val mData = mutableListOf<MissionBean>()
    /**
     * -1 means no page has been requested yet; loadMoreData increments before requesting, so the
     * first request is page 0.
     */
    var currPage = -1
    var binding: FragmentWorklistBinding? = null
        private set
    /**
     * Set by refreshData and cleared by the observer once a non-empty page has replaced the old
     * rows.
     */
    var refreshing = false

    companion object {
        const val EMPTY: Byte = 0
        /**
         * ALL_WORK shares the value 0 with EMPTY, so the EMPTY branch of loadMoreData serves the
         * all-work list.
         */
        const val ALL_WORK = EMPTY
        const val CUSTOM_WORK: Byte = 1
        const val WORK_PLAN: Byte = 2
        const val LIST_TYPE = "list type"

        /**
         * The type is stored in the arguments Bundle rather than a field, so it survives fragment
         * recreation and is read back in onCreate.
         */
        fun getInstance(type: Byte) = WorkList().apply {
            val bundle = Bundle()
            bundle.putByte(LIST_TYPE, type)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getByte returns 0 when the key is absent, so a missing type falls back to EMPTY,
        // the all-work list.
        listType = arguments?.getByte(LIST_TYPE)
        LogUtils.d("ceui_error: list type is $listType")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorklistBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initWorkListRvNew()
        initWorkListRvData()
        initView()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onDestroyView() {
        // LiveData hands its latest value to a new observer, so resetting the result to Loading
        // keeps the next view from replaying a stale page into an emptied mData.
        when {
            listType == WORK_PLAN ->
                viewModel.planListResult.postValue(Result.Loading)
            listType == CUSTOM_WORK ->
                viewModel.customWorkListResult.postValue(Result.Loading)
            else ->
                viewModel.workListResult.postValue(Result.Loading)
        }
        mData.clear()
        // With mData empty and currPage at -1, the refresh in the next onResume starts again from
        // page 0.
        currPage = -1
        binding?.root?.setOnRefreshListener(null)
        mAdapter = null
        super.onDestroyView()
        binding = null
    }

    private fun initData() {
    }

    private fun initView() {

    }

    private fun initListeners() {
        binding?.root?.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        currPage = -1
        loadMoreData()
        refreshing = true
    }

    /**
     * 初始化作业列表数据
     */
    private fun initWorkListRvData() {
        when {
            listType == WORK_PLAN -> {
                viewModel.planListResult
            }
            listType == CUSTOM_WORK -> {
                viewModel.customWorkListResult
            }
            else -> {
                viewModel.workListResult
            }
        }.observe(viewLifecycleOwner) { result ->
            handleResult(result, true, { response ->
                addEmptyViewToRv()
                // takeIf turns an empty page into null, so an empty page takes the else branch
                // just like a missing one.
                val mbList = response.data?.takeIf { it.isNotEmpty() }
                if (mbList != null) {
                    if (refreshing) {
                        mData.clear()
                    }
                    // 原有数据条数，没有数据时按1算
                    val oldCount = if (mData.size == 0) 1 else mData.size
                    // For more than one existing row, the old last row loses its last-item flag
                    // and its count seeds the numbering. Example: 12 rows whose last has count 5
                    // gives oldCount 12 and lastCount 5; a null count gives 1.
                    val lastCount = if (oldCount > 1) {
                        mData[oldCount - 1].isLastItem = false
                        mData[oldCount - 1].count ?: 1
                    } else {
                        1
                    }

                    // 处理数据
                    handleMoreData(mbList, lastCount)
                    safeCall {
                        // This is the number of rows added, and any value outside 1 to size falls
                        // back to 0. With no item count the insert notifications below announce
                        // nothing.
                        var itemCount = if (oldCount <= 1) mData.size else mData.size - oldCount
                        // Example: oldCount 12 and 20 rows after the merge give itemCount 8, so
                        // rows 12 to 19 are announced as inserted and row 11 as changed.
                        itemCount = if (itemCount in 1..mData.size) itemCount else 0
                        ld("try to invalid from $oldCount, item count is $itemCount")

                        // 下拉刷新时刷新全部数据
                        if (refreshing) {
                            mAdapter?.notifyDataSetChanged()
                            binding?.root?.isRefreshing = false
                            refreshing = false
                        } else {
                            if (oldCount <= 1) {
                                mAdapter?.notifyItemRangeInserted(0, itemCount)
                            } else {
                                // 加载更多时，之前的最后一项样式有变化，需要一起刷新
                                mAdapter?.notifyItemRangeInserted(oldCount, itemCount)
                                mAdapter?.notifyItemChanged(oldCount - 1)
                            }
                        }
                    }

                    mAdapter?.loadMoreModule?.apply {
                        LogUtils.d("ceui: mbList.size(${mbList.size}) < Work.WORK_PAGE_SIZE(10)")
                        // Ten is the page size named in the log above; a shorter page ends
                        // load-more, while a full page lets another be requested.
                        if (mbList.size < 10) {
                            LogUtils.d("ceui: work list load more end.")
                            loadMoreEnd()
                        } else {
                            LogUtils.d("ceui: work list load more complete.")
                            loadMoreComplete()
                        }
                    }
                } else {
                    binding?.root?.isRefreshing = false
                    // 如果是刚获取0页，且没数据，则视为空数据
                    if (currPage == 0) mAdapter?.setList(null)
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }, {
                // Undoes the increment from loadMoreData, so the retry offered by loadMoreFail
                // asks for the same page again.
                currPage--
                binding?.root?.isRefreshing = false
                addEmptyViewToRv()
                mAdapter?.loadMoreModule?.apply {
                    isEnableLoadMore = true
                    loadMoreFail()
                }
            })
        }
        LogUtils.d("ceui_error: init data of work list")
    }

    /**
     * 把新获取的作业按作业计划分组加入列表，每组前加入空白项、日期项和标题项
     * @param countIn 列表中最后一项的序号
     */
    fun handleMoreData(mbList: List<MissionBean>, countIn: Int) {
        // Starting from the workPlanId of the current last row lets a group that spans two pages
        // continue without a second header.
        var workPlanId: String? = if (mData.isNotEmpty()) {
            mData[mData.size - 1].workPlanId
        } else {
            null
        }
        // Example: countIn 5 and a first mission of the same plan numbers it 6; a new group resets
        // the counter to 1 first.
        var tmpCount = countIn + 1
        for (m in mbList) {
            // A null workPlanId on the last row always opens a new group, which is what happens
            // when mData is empty.
            if (workPlanId == null || workPlanId != m.workPlanId) {
                if (mData.isNotEmpty()) {
                    // Marks the final row of the group being closed before the next group's header
                    // rows go in.
                    mData[mData.size - 1].isLastItem = true
                }
                // add first empty item
                mData.add(MissionBean(empty = true, itemType = 3))

                workPlanId = m.workPlanId
                val title = m.inDate?.let { FormatUtils.formatDate(it, "MM月dd日") }
                // add date item
                mData.add(MissionBean(time = title, itemType = 0))

                val planTitle = if (m.mode == "plan") "的作业" else "的自定义作业"
                // add title item of work plan
                mData.add(MissionBean(mode = m.mode, title = title + planTitle, itemType = 1))
                // Item types here: 3 spacer, 0 date, 1 title, 2 mission. Only missions in plan
                // mode take and advance the counter.
                tmpCount = 1
            }
            m.itemType = 2
            if (m.mode == "plan") {
                m.count = tmpCount
                tmpCount++
            }
            mData.add(m)  // add data of work plan
        }
        if (mData.size > 0) {
            mData[mData.size - 1].isLastItem = true
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // Incrementing before the request keeps currPage equal to the page in flight, which the
        // failure callback and the currPage == 0 check rely on.
        currPage++
        when {
            listType == WORK_PLAN -> {
                viewModel.getMissionList(currPage = currPage, mode = "plan")
            }
            listType == CUSTOM_WORK -> {
                viewModel.getMissionList(currPage = currPage, mode = "work")
            }
            listType == EMPTY -> {
                viewModel.getMissionList(currPage = currPage)
            }
        }
        LogUtils.d("ceui: load more data, currPage is $currPage, type is $listType")
    }

    /**
     * The timestamp lives on ViewClickDelay and is updated only when a click is accepted, so every
     * click within SPACE_TIME of the last accepted one is dropped.
     */
    private fun isFastClick(): Boolean {
        val currTime = System.currentTimeMillis()
        if (currTime - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            ViewClickDelay.lastClickTime = currTime
            return false
        }
        return true
    }

    /**
     * 作业列表的数据设置
     */
    private fun initWorkListRvNew() {
        // The adapter gets mData itself, so rows added by handleMoreData are seen by the adapter
        // and only need the notify calls that follow.
        mAdapter = WorkListAdapter(data = mData)
        binding?.recyclerView?.adapter = mAdapter
        mAdapter?.apply {
            addChildClickViewIds(R.id.edit_tv, R.id.del_tv, R.id.add_again, R.id.more_tv)
            setOnItemChildClickListener { _, view, position ->
                if (isFastClick()) return@setOnItemChildClickListener

                when (view.id) {
                    R.id.edit_tv -> {
                        // Edit and add_again act on the row after the clicked position.
                        viewModel.missionBean = data[position + 1] as MissionBean
                        findNavController().navigate(R.id.mission,
                            bundleOf("title" to resources.getString(R.string.custom_work)))
                    }
                    R.id.del_tv -> {
                        delMission(position + 1)
                    }
                    R.id.add_again -> {
                        // copy(id = null) hands the mission screen a copy without an id, leaving
                        // the listed row unchanged.
                        viewModel.missionBean = (data[position + 1] as MissionBean).copy(id = null)
                        findNavController().navigate(R.id.mission,
                            bundleOf("title" to resources.getString(R.string.custom_work)))
                    }
                    R.id.more_tv -> {
                        // For a row not in plan mode the row after it is used; for a plan row the
                        // clicked row itself.
                        showMoreDlg( if ( mData [position].mode != "plan" ) position + 1 else position )
                    }
                }
            }
            loadMoreModule.apply {
                setOnLoadMoreListener {
                    loadMoreData()
                    LogUtils.d("ceui_error: load more data of work list")
                }
                isEnableLoadMore = true
            }
        }
    }

    fun addEmptyViewToRv() {
        // The emptyLayout check makes the empty view inflate only once, even though every result
        // calls this.
        if (mAdapter?.emptyLayout == null) {
            with(ItemEmptyWorkListBinding.inflate(LayoutInflater.from(context))) {
                addWorkTv.clickDelay { addWorkDialog() }
                mAdapter?.setEmptyView(this.root)
            }
        }
    }

    /**
     * 显示更多对话框
     */
    private fun showMoreDlg(currPos: Int) {
        DialogUtils.moreDialog(activity,
            delAction = {
                if (mData[currPos].status != 0) {
                    showToastShort("作业已开始，无法删除")
                    return@moreDialog
                }

                showDelDialog(currPos)
            },
            editAction = {
                if (mData[currPos].status != 0) {
                    showToastShort("作业已开始，无法编辑")
                    return@moreDialog
                }

                findNavController().navigate(R.id.missionEdit,
                    bundleOf("title" to if (mData[currPos].mode == "work") resources.getString(R.string.custom_work) else "计划作业",
                        "mission bean" to mData[currPos].toGson())
                )
            },
            assignAgainAction = {
                findNavController().navigate(R.id.mission,
                    bundleOf("title" to if (mData[currPos].mode == "work") resources.getString(R.string.custom_work) else "计划作业",
                        "mission bean" to mData[currPos].toGson())
                )
            }).show()
    }

    /**
     * 弹出删除作业对话框，并根据点确定按钮后是否删除该条数据
     */
    private fun showDelDialog(pos: Int) {
        DialogUtils.simpleDialog(
            activity, "确定删除该任务吗？", "删除后将不可恢复",
            okBtnText = "删除", okListener = { delMission(pos) }
        ).show()
    }

    /**
     * 删除作业
     * @param pos item下标
     */
    private fun delMission(pos: Int) {
        // A row without an id sends no request and only logs.
        mData[pos].id?.let { id ->
            viewModel.delMission(id).observe(viewLifecycleOwner) { result ->
                handleResult(result, true, {
                    try {
                        // A work-mode mission, or a plan mission that is last in its group with
                        // count 1, takes its spacer, date and title rows with it. Removing from
                        // pos downward keeps the lower indexes still pointing at the right rows.
                        if (mData [pos].mode == "work" ||
                            mData[pos].isLastItem && mData[pos].count == 1) {
                            // remove all items of this work mission
                            mAdapter?.removeAt(pos)  // work item
                            mAdapter?.removeAt(pos-1)  // title item
                            mAdapter?.removeAt(pos-2)  // date item
                            mAdapter?.removeAt(pos-3)  // first empty item
                        } else if (mData [pos].isLastItem) {
                            mAdapter?.removeAt(pos)  // work item
                            mData[pos-1].isLastItem = true

                            // 删除该条目时，如果是最后一条item，要刷新上一个item，保留需要的样式
                            mAdapter?.notifyItemChanged(pos-1)
                        } else {
                            // Later missions in the group shift up one place and their numbers
                            // drop by one. Example: counts 1, 2, 3 with the 2 deleted; the old 3
                            // moves to pos, becomes 2 and, as the last item, stops the loop.
                            mAdapter?.removeAt(pos)  // work item
                            // 修改Work Plan的Item的序号
                            val size = mData.size
                            for (i in pos..size) {
                                val m = mData[i]
                                m.count = mData[i].count?.minus(1)
                                mAdapter?.notifyItemChanged(i)

                                if (mData[i].isLastItem || i == size) {
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Errors during removal are only logged, and the success toast below is
                        // shown in both cases.
                        LogUtils.e("remove error, ")
                    }
                    showToastShort("删除成功")
                }, {
                    showToastShort("删除失败，${it.message}")
                })
            }
        } ?: run {
            LogUtils.e("ceui: del work mission error, id from pos $pos is null")
        }
    }
}
