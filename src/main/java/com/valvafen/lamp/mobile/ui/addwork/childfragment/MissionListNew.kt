/*
 * Shows a list of missions in "plan" mode (the default) or another mode such as "work", kept in
 * the fragment arguments. Each onResume asks the view model to load the list for that mode, and
 * the observer chosen by mode passes the result to handleResponse, which fills the adapter. The
 * "more" button on a row opens a dialog to delete, edit or create another mission from that row.
 * Delete and edit are refused unless the row's status is 0. A successful delete fixes the counts
 * and last-row flags of the row's run before the row is removed.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.MissionItem
import com.valvafen.lamp.mobile.databinding.FragmentMissionListBinding
import com.valvafen.lamp.mobile.databinding.TextBinding
import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapterNewTest
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM
import com.valvafen.lamp.mobile.ui.mine.base.BMFragment
import com.valvafen.lamp.mobile.utils.DialogUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BMFragment::class)
class MissionListNew(mode: String = "plan") : Hilt_MissionListNew<FragmentMissionListBinding>(R.layout.fragment_mission_list) {
    // The mode is kept in the arguments, which the system hands back when it re-creates the fragment.
    init { arguments = bundleOf("mode" to mode) }
    private val mode get() = requireArguments().getString("mode")!!
    @Inject
    lateinit var adapter: WorkListAdapterNewTest
    private val viewModel: MissionsVM by hiltNavGraphViewModels(R.id.addWork)
    /**
     * Reads straight from the adapter, so positions given by click listeners index this list
     * directly.
     */
    val mData: MutableList<MissionBean>? get() = adapter.data

    override fun FragmentMissionListBinding.initBinding() {
        binding?.run {
            vm = viewModel
            recyclerView.adapter = adapter
            swipeRefreshLayout.setOnRefreshListener { refreshData() }
        }
    }

    /**
     * Only "plan" listens to dataObserver; every other mode listens to dataCustomObserver. A null
     * success result is ignored.
     */
    override fun FragmentMissionListBinding.initObserver() {
        (if (mode == "plan") viewModel.dataObserver else viewModel.dataCustomObserver).observeResultData(
            onSuccess = {
                it?.let { list ->
                    handleResponse(list)
                }
            })
    }

    /**
     * An empty list clears the adapter with null, and a non-empty one is first converted by
     * MissionsVM for the current mode.
     */
    private fun handleResponse(data: List<MissionItem>) {
        hideLoading()
        adapter.setList(if (data.isEmpty()) {
            null
        } else {
            with(MissionsVM) { data.toMissionItemList(mode) }
        })
        binding?.swipeRefreshLayout?.isRefreshing = false
        hideLoading()
        hideSkeleton()
        if (adapter.data.isNullOrEmpty()) {
            adapter.setEmptyView(R.layout.item_empty_work_list)
        }
        if (adapter.emptyLayout?.foreground != null) {
            adapter.emptyLayout?.foreground = null
        }
        // The check keeps refreshes from adding a second footer.
        if (!adapter.hasFooterLayout()) {
            adapter.setFooterView(TextBinding.inflate(LayoutInflater.from(context)).root)
        }
    }

    override fun FragmentMissionListBinding.initListeners() {
        adapter.addChildClickViewIds(R.id.more_tv)
        adapter.setOnItemChildClickListener { _, _, p ->
            DialogUtils.moreDialog(activity,
                //del
                { showDelDialog(p) },
                //edit
                { editMission(p) },
                { addAgain(p) }).show()
        }
    }

    /**
     * 编辑
     */
    private fun editMission(pos: Int) {
        // A missing list or row gives a null status, which is not 0, so it is refused too.
        if (mData?.get(pos)?.status != 0) {
            showToastShort("作业已开始，无法编辑")
            return
        }
        // The title is the custom_work string in "work" mode and a fixed plan title in any other
        // mode.
        findNavController().navigate(R.id.missionEdit, bundleOf("title" to (if (mode == "work") resources.getString(R.string.custom_work) else "计划作业"), "mission id" to mData?.get(pos)?.id))
    }

    /**
     * 再建一个
     */
    private fun addAgain(pos: Int) {
        // Unlike edit and delete, this is allowed whatever the status.
        findNavController().navigate(R.id.mission, bundleOf("title" to (if (mode == "work") resources.getString(R.string.custom_work) else "计划作业"), "mission id" to mData?.get(pos)?.id))
    }

    /**
     * 弹删除弹窗
     */
    private fun showDelDialog(pos: Int) {
        if (mData?.get(pos)?.status != 0) {
            showToastShort("作业已开始，无法删除")
            return
        }
        DialogUtils.simpleDialog(activity, "确定删除该任务吗？", "删除后将不可恢复", okBtnText = "删除", okListener = { delMission(pos) }).show()
    }

    /**
     * 删除任务
     */
    private fun delMission(pos: Int) {
        // Without an id, no request is sent.
        val id = mData?.get(pos)?.id ?: return
        viewModel.delMission(id).observeResult(success = {
            mData?.let { data ->
                if (data[pos].isLastItem) {
                    // The row is the only one in its run, so the row before it is removed as well.
                    // Removing pos first leaves pos - 1 still pointing at that earlier row.
                    // Example: with the run's row at 1, removeAt(1) and then removeAt(0).
                    if (data[pos].count == 1) {
                        adapter.removeAt(pos)
                        adapter.removeAt(pos - 1)
                        return@let
                    }
                    // The previous row now ends the run. The deleted row still has isLastItem set,
                    // so the loop below is skipped.
                    data[pos - 1].isLastItem = true
                    adapter.notifyItemChanged(pos - 1)
                }
                // The rows after pos up to the end of the run each step their count down by one;
                // the last row of a run has none after it. Example: deleting the row with count 2
                // in a run of counts 1, 2, 3 leaves counts 1 and 2.
                if (!data[pos].isLastItem) for (i in pos + 1 until data.size) {
                    data[i].count = data[i].count?.minus(1)
                    adapter.notifyItemChanged(i)
                    if (data[i].isLastItem) {
                        break
                    }
                }
                // The row is removed last, so the loop above still sees the original positions.
                adapter.removeAt(pos)
            }
        })
    }

    override fun onResume() {
        // The list is reloaded each time the fragment resumes, not only on first display.
        showLoading()
        refreshData()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.run {
            // Drops the refresh listener, whose lambda refers to this fragment, once the view is
            // gone.
            swipeRefreshLayout?.setOnRefreshListener(null)
        }
    }

    /**
     * handleResponse gets its data only from the observer set in initObserver. The lambda here
     * stops the spinner and, while the list view exists, shows a failure view whose retry shows
     * loading and calls refreshData again.
     */
    fun refreshData() {
        viewModel.getMissionList(mode, {
            binding?.swipeRefreshLayout?.isRefreshing = false

            binding?.recyclerView?.let {
                hideLoading()
                hideSkeleton()
                showFailUi(it, adapter) {
                    showLoading()
                    hideSkeleton()
                    refreshData()
                }
            }
        })
    }
}
