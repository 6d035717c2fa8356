/*
 * Shows a paged, pull-to-refresh list of missions, regrouping each fetched page into day groups
 * with header rows before the RecyclerView adapter shows it. The list type argument picks the mode
 * sent to WorkListViewModel, and each page result goes through handleMoreData and
 * preHandleMoreData into mData, the list the adapter was built with, followed by range-insert or
 * full-change notifications. currPage and refreshing are shared between refreshData, loadMoreData
 * and the result observer: a refresh sets the page to -1 before loadMoreData raises it to 0, and
 * the observer clears mData only while refreshing is set. Row actions open a more-options dialog
 * whose delete, edit and detail choices index into mData by adapter position.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.databinding.DialogAddworkBinding
import com.valvafen.lamp.mobile.databinding.FragmentWorklistBinding
import com.valvafen.lamp.mobile.databinding.ItemEmptyWorkListBinding
import com.valvafen.lamp.mobile.ext.ViewClickDelay
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.lamp.mobile.ui.addwork.tools.invoke
import com.valvafen.lamp.mobile.ui.addwork.tools.toGson
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkListViewModel
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.FormatUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment whose mData rows get an itemType from handleMoreData: 3 for a spacer, 0 for a date, 1
 * for a group title and 2 for a mission.
 */
@Deprecated("实现旧UI的作业列表分组显示，但是测试后存在问题")
@AndroidEntryPoint(BaseLangFragment::class)
class MissionList : Hilt_MissionList() {
    /**
     * 0-全部作业，1-自定义作业，2-计划作业
     */
    var listType: Byte? = null

    /**
     * Set in onCreateView and nulled after super.onDestroyView, so every use goes through a safe
     * call; its root serves as the pull-to-refresh layout.
     */
    var binding: FragmentWorklistBinding? = null
        private set
    val viewModel: WorkListViewModel by viewModels()
    /**
     * Rebuilt on each posted setup in onViewCreated and dropped in onDestroyView; it is
     * constructed with mData as its data.
     */
    var mAdapter: WorkListAdapter? = null
    // 下拉刷新状态
    var refreshing = false

    /**
     * Indexed directly by adapter click positions, so it holds spacer, date and title rows
     * alongside the missions.
     */
    val mData = mutableListOf<MissionBean>()
    /**
     * Last requested page, where -1 means nothing has been requested for this view; loadMoreData
     * increments before each request, so the first request after a refresh asks for page 0.
     */
    var currPage: Int = -1
    companion object {
        const val LIST_TYPE = "list type"
        // 该列表是否显示空item留白
        const val EMPTY: Byte = 0
        // 加计划作业
        const val WORK_PLAN: Byte = 2
        // 加自定义作业
        const val CUSTOM_WORK: Byte = 1
        const val ALL_WORK: Byte = 0
        /**
         * Stores the type in arguments so onCreate can read it back, also after the fragment is
         * recreated.
         */
        fun getInstance(type: Byte): MissionList {
            val list = MissionList()
            val bundle = Bundle()
            bundle.putByte(LIST_TYPE, type)
            list.arguments = bundle
            return list
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getByte returns 0 for a missing key, so when arguments exist without a type the
        // list behaves as ALL_WORK.
        listType = arguments?.getByte(LIST_TYPE)
        LogUtils.d("dev_error: list type is $listType")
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
        // Setup is posted to the RecyclerView, so it runs after the current callback; by then
        // onResume may already have moved currPage to 0 through refreshData.
        binding?.recyclerView?.post {
            initData()
            initWorkListRvNew()
            // Fetches only when no request has been made for this view yet, and that request uses
            // page -1 as is.
            if (currPage < 0) initWorkListRvData()
            initView()
            initListeners()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume, the first included, reloads from page 0 as a refresh, so coming back from
        // the edit or detail screens shows fresh data.
        refreshData()
    }


    /**
     * Resets paging and rows, so a recreated view starts from an empty list and the check in the
     * posted setup allows a new fetch.
     */
    override fun onDestroyView() {
        mData.clear()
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
     * currPage goes to -1 and loadMoreData raises it to 0 before the request; refreshing is raised
     * after the request is issued, and the success handler uses it to clear mData and do a full
     * notify instead of range inserts.
     */
    private fun refreshData() {
        currPage = -1
        loadMoreData()
        refreshing = true
    }

    /**
     * 获取作业列表数据
     */
    private fun initWorkListRvData() {
        // Mode sent to the view model: WORK_PLAN maps to plan, CUSTOM_WORK to work, and ALL_WORK
        // or any other value to null.
        val mode = if (listType == WORK_PLAN) {
            "plan"
        } else if (listType == CUSTOM_WORK) {
            "work"
        } else {
            null
        }
        // The observer is bound to viewLifecycleOwner, so each call adds one observer that lasts
        // until the view is destroyed.
        viewModel.getMissionList(
            mode = mode,
            currPage = currPage,
        ).observe(viewLifecycleOwner) {result ->
            handleResult(result, true, success = { resp ->
                addEmptyViewToRv()
                val mbList = resp.data
                if (!mbList.isNullOrEmpty()) {
                    // A refresh replaces the list, so old rows go before counting starts.
                    if (refreshing) {
                        mData.clear()
                    }

                    // 已有条目数，列表为空时按1计
                    val oldColumn = if(mData.size == 0) {
                        1
                    } else {
                        mData.size
                    }
                    // The existing last row stops closing its group and its count seeds the
                    // numbering, so if that count is 3, the next plan mission in the same group
                    // gets 4.
                    val countIn: Int = if (oldColumn > 1) {
                        mData[oldColumn - 1].isLastItem = false
                        mData[oldColumn - 1].count ?: 1
                    } else {
                        1
                    }

                    handleMoreData(mbList, countIn)

                    safeCall {

                        // This is the number of inserted rows reported to the adapter. Anything
                        // outside 1 to mData.size falls back to 0, so no out-of-range
                        // notification is sent.
                        val column = (if (oldColumn <= 1) mData.size else mData.size - oldColumn).takeIf { it in 1..mData.size } ?: 0
                        ld("try to invalid from $oldColumn, item count is $column")
                        // A refresh uses a full notify and stops the spinner; otherwise, going
                        // from 12 rows to 20 inserts 8 rows at 12 and redraws row 11, whose
                        // isLastItem flag was cleared above.
                        if (refreshing) {
                            mAdapter?.notifyDataSetChanged()
                            binding?.root?.isRefreshing = false
                            refreshing = false
                        } else {
                            if (oldColumn <= 1) {
                                mAdapter?.notifyItemRangeInserted(0, column)
                            } else {
                                mAdapter?.notifyItemRangeInserted(oldColumn, column)
                                // 补上第一个item
                                mAdapter?.notifyItemChanged(oldColumn - 1)
                            }
                        }
                    }

                    // 不足一页时结束加载更多
                    mAdapter?.loadMoreModule?.let { loadMoreModule ->
                        LogUtils.d("dev: mbList.size(${mbList.size}) < Work.WORK_PAGE_SIZE(10)")
                        // A page shorter than 10 rows is taken as the last one and ends load more;
                        // a full page keeps it available.
                        if (mbList.size < 10) {
                            LogUtils.d("dev: work list load more end.")
                            loadMoreModule.loadMoreEnd()
                        } else {
                            LogUtils.d("dev: work list load more complete.")
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                } else {
                    // On an empty page a refresh clears the list, and in every case the spinner
                    // stops and load more ends.
                    if (refreshing) {
                        mData.clear()
                        mAdapter?.notifyDataSetChanged()
                        refreshing = false
                    }
                    binding?.root?.isRefreshing = false
                    mAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }, error = {
                currPage--
                binding?.root?.isRefreshing = false
                addEmptyViewToRv()
                mAdapter?.loadMoreModule?.let {
                    // currPage was stepped back above, so the next load-more call asks for the
                    // same page again; load more is re-enabled and marked as failed.
                    it.isEnableLoadMore = true
                    it.loadMoreFail()
                }
            })
        }
        LogUtils.d("dev_error: init data of work list")
    }

    /**
     * 按天分组整理新数据，每天内计划作业在前，自定义作业在后
     */
    fun preHandleMoreData(mbList: List<MissionBean>): MutableList<MissionBean> {
        // Each day's plan and work missions are collected apart and flushed when the formatted
        // date changes; earlier days are added in reverse within each mode, the final day in
        // received order, so day A p1, w1, p2 then day B p3 gives p2, p1, w1, p3.
        val preMbList = mutableListOf<MissionBean>()
        // 计划作业
        val valueTrue = mutableListOf<MissionBean>()
        // 自定义作业
        val valueFalse = mutableListOf<MissionBean>()
        // Index 0 needs a non-empty list, which handleMoreData checks first; if the first mission
        // has no inDate this stays null, no flush happens and the whole page goes into the final
        // append.
        var previousWorkPlanTime = mbList[0].inDate?.let { FormatUtils.formatDate(it, "yyyyMMdd") }
        mbList.forEach {
            val workPlanTime = it.inDate?.let { inDate -> FormatUtils.formatDate(inDate, "yyyyMMdd") }
            if (previousWorkPlanTime != null && previousWorkPlanTime != workPlanTime) {
                // 日期变化，先把前一天的计划作业和自定义作业倒序添加到新的集合
                preMbList.addAll(valueTrue.reversed())
                preMbList.addAll(valueFalse.reversed())
                // 清空，方便添加后面的对应天的数据
                valueTrue.clear()
                valueFalse.clear()
                previousWorkPlanTime = workPlanTime
            }
            // A mission whose mode is neither plan nor work lands in neither list and is left out
            // of the result.
            if (it.mode == "plan") {
                valueTrue.add(it)
                ld("add $it to plan")
            }
            if (it.mode == "work") {
                valueFalse.add(it)
                ld("add $it to custom")
            }
        }
        preMbList.addAll(valueTrue)
        preMbList.addAll(valueFalse)
        return preMbList
    }

    /**
     * 将新数据按作业组加入列表，每组前插入占位行和组头
     */
    fun handleMoreData(mbList: List<MissionBean>, countIn: Int) {
        // Returns before preHandleMoreData, which reads the first element.
        if (mbList.isEmpty()) return
        val preMbList = preHandleMoreData(mbList)

        // Grouping continues from the last existing row's workPlanId, so a page that starts in
        // that same group adds no new header.
        var workPlanDay = mData.takeIf { it.isNotEmpty() }?.let { it.last().workPlanId }
        // Numbering continues from countIn, so the first plan mission that gets no new header
        // receives countIn + 1.
        var count = countIn + 1
        preMbList.forEach {
            // 不同的作业组，添加占位和GroupHeader
            if (workPlanDay == null || workPlanDay != it.workPlanId) {
                // A changed workPlanId, or a null one, which always counts as changed, closes the
                // previous group and adds three rows: spacer, date and title.
                workPlanDay = it.workPlanId
                if (mData.isNotEmpty()) {
                    mData[mData.lastIndex].isLastItem = true
                }

                // 前面一行占位GroupHeader
                mData.add(MissionBean(itemType = 3, empty = true))

                val day = it.inDate?.let { inDate -> FormatUtils.formatDate(inDate, "MM月dd日") }
                mData.add(MissionBean(itemType = 0, time = day))
                mData.add(
                    MissionBean(
                        itemType = 1,
                        title = day + (if (it.mode == "plan") "的作业" else "的自定义作业"),
                        mode = it.mode
                    )
                )
                // Numbering restarts per group, so its first plan mission gets 1.
                count = 1
            }
            // item type
            it.itemType = 2
            // 计划作业计数
            if (it.mode == "plan") {
                // Only plan missions are numbered; work missions keep whatever count they arrived
                // with.
                it.count = count++
            }
            mData.add(it)
        }
        // The final row of the list always closes its group.
        if (mData.size > 0) {
            mData[mData.size - 1].isLastItem = true
        }
    }

    /**
     * Advances the page before fetching; the error handler steps it back.
     */
    private fun loadMoreData() {
        currPage += 1
        initWorkListRvData()
        LogUtils.d("dev: load more data, currPage is $currPage, type is $listType")
    }

    /**
     * 是否快速点击，点击间隔太近
     */
    private fun isFastClick(): Boolean {
        // True when the last accepted click was within SPACE_TIME; the time is stored only for
        // accepted clicks, so a burst of taps is measured from its first accepted one.
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            flag = false
        }
        if (!flag) {
            ViewClickDelay.lastClickTime = System.currentTimeMillis()
        }
        return flag
    }

    // 直达新建作业选择弹窗
    val addWorkDialog by lazy {
        // Built once per fragment instance on first use, as a full-width dialog 350 dp high at the
        // bottom of the screen.
        val addWorkDlg = Dialog(activity, R.style.dialog_style_bottom)
        val dlgBinding = DialogAddworkBinding.inflate(layoutInflater)
        addWorkDlg.setContentView(dlgBinding.root)
        dlgBinding.customWorkTv.clickDelay {
            // Both options use the same navigation action and differ only in the title argument.
            findNavController().navigate(R.id.action_addWork_to_mission, bundleOf("title" to resources.getString(R.string.custom_work)))
            addWorkDlg.dismiss()
        }
        dlgBinding.tapToHideIv.clickDelay {
            addWorkDlg.dismiss()
        }
        dlgBinding.workPlanTv.clickDelay {
            findNavController().navigate(R.id.action_addWork_to_mission, bundleOf("title" to "计划作业"))
            addWorkDlg.dismiss()
        }

        addWorkDlg.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(350f)
            gravity = Gravity.BOTTOM
        }

        addWorkDlg
    }

    /**
     * 初始化列表
     */
    private fun initWorkListRvNew() {
        // Built on mData itself, so later changes are made to mData and then reported with notify
        // calls.
        mAdapter = WorkListAdapter(data = mData)
        binding?.recyclerView?.adapter = mAdapter
        mAdapter?.run {
            // Four child views report clicks, but only more_tv is handled below.
            addChildClickViewIds(R.id.edit_tv, R.id.del_tv, R.id.add_again, R.id.more_tv)
            setOnItemChildClickListener { _, view, position ->
                // 防止快速重复点击
                if (isFastClick()) {
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.more_tv    -> {
                        // For plan rows the action targets the clicked row, for other rows the row
                        // after it; the dialogs read mData at that index.
                        val currPos =
                            if (mData[position].mode == "plan") {
                                position
                            } else {
                                position.plus(1)
                            }
                        showMoreDlg(currPos)
                    }
                }
            }

            // Load more uses the same fetch path as the first request, with the next page.
            loadMoreModule.setOnLoadMoreListener {
                loadMoreData()
                LogUtils.d("dev_error: load more data of work list")
            }

            // 开启加载更多
            loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * 添加空view到rv中
     */
    fun addEmptyViewToRv() {
        // The empty view is created once; later calls find emptyLayout set and do nothing. Its
        // button opens the add dialog through the imported invoke extension.
        if (mAdapter?.emptyLayout == null) {
            val emptyBinding = ItemEmptyWorkListBinding.inflate(LayoutInflater.from(context))
            emptyBinding.addWorkTv.clickDelay {
                addWorkDialog()
            }
            mAdapter?.setEmptyView(emptyBinding.root)
        }
    }


    private fun showMoreDlg(currPos: Int) {
        DialogUtils.moreDialog(
            activity,
            {
                // 删除，弹窗询问
                if (mData[currPos].status == 0) {   // 待开始
                    // Only status 0 missions can be deleted or edited; details open for any
                    // status.
                    showDelDialog(currPos)
                } else {
                    showToastShort("作业已开始，无法删除")
                }
            },
            {
                // 编辑，跳转
                if (mData[currPos].status == 0) {
                    // The mission goes to the edit screen as a JSON string under the mission bean
                    // key, with a title chosen from its mode.
                    findNavController().navigate(
                        R.id.missionEdit,
                        bundleOf(
                            "title" to if (mData[currPos].mode == "work") resources.getString(R.string.custom_work) else "计划作业",
                            "mission bean" to mData[currPos].toGson()
                        )
                    )
                } else {
                    showToastShort("作业已开始，无法编辑")
                }
            },
            {
                // 详情，跳转
                findNavController().navigate(
                    R.id.mission,
                    bundleOf("title" to if (mData[currPos].mode == "work") resources.getString(R.string.custom_work) else "计划作业",
                        "mission bean" to mData[currPos].toGson())
                )
            }
        ).show()
    }

    private fun showDelDialog(pos: Int) {
        val delDlg = DialogUtils.simpleDialog(
            activity,
            "确定删除该任务吗？",
            "删除后将不可恢复",
            okBtnText = "删除",
            okListener = {
                delMission(pos)
            }
        )
        delDlg.show()
    }

    // 接口删除，本地也要处理
    private fun delMission(pos: Int) {
        // A row without an id is not sent for deletion; only an error is logged.
        mData[pos].id?.let {
            viewModel.delMission(it).observe(viewLifecycleOwner) {result ->
                handleResult(result, true, success = {
                    try {
                        // Removing pos and then pos - 1, pos - 2 and pos - 3 takes the mission and
                        // the title, date and spacer rows above it, because each removal leaves
                        // lower indices in place.
                        val count = mData[pos].count
                        if (mData[pos].mode == "work" ||
                (mData[pos].isLastItem && count != null && count == 1)
                        ) {
                            // 自定义作业或组内唯一的计划作业：连同组头和占位一起移除
                            mAdapter?.removeAt(pos)
                            mAdapter?.removeAt(pos - 1)
                            mAdapter?.removeAt(pos - 2)
                            mAdapter?.removeAt(pos - 3)
                        } else {
                            // Removing a group's last mission moves the last-row flag to the row
                            // above, which is redrawn.
                            if (mData[pos].isLastItem) {
                                // 移除组内最后一条，前一条成为最后一条
                                mAdapter?.removeAt(pos)
                                mData[pos - 1].isLastItem = true
                                mAdapter?.notifyItemChanged(pos - 1)
                            } else {
                                // 移除后，组内后面的计划作业计数减一
                                mAdapter?.removeAt(pos)
                                // Later rows shift to pos, so each count is lowered and redrawn up
                                // to the group's last row; counts 1, 2, 3, 4 with the second
                                // deleted become 1, 2, 3.
                                for(i in pos until (mData.size + 1)) {
                                    mData[i].count = mData[i].count?.minus(1)
                                    mAdapter?.notifyItemChanged(i)
                                    if (mData[i].isLastItem || i == mData.size) {
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Removal errors are only logged; the success toast below still shows.
                        LogUtils.e("remove error, ")
                    }

                    showToastShort("删除成功")

                }, error = {
                    showToastShort("删除失败，${it.message}")
                })

            }
        } ?: run {
            LogUtils.e("dev: del work mission error, id from pos $pos is null")
        }
    }

}
