/*
 * Shows the plans held in the shared viewModel's planList and sends them for UserToken.childId
 * through addMission. When the view is created, initData first appends any pending missionBean to
 * planList and moves media, audio and note out of the viewModel into fields. Then initPlanRv binds
 * the list, and initListeners wires the add and send buttons. Editing a row pushes those fields
 * back into the viewModel, sets missionBean to the row, removes the row and opens the mission
 * screen. When this view is created again, initData appends the edited bean back. Deleting a row
 * removes it locally and, if it has an id, from the backend too.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.MediaPreviewBean
import com.valvafen.lamp.mobile.databinding.FragmentPlanBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.adapter.PlanListAdapter
import com.valvafen.lamp.mobile.ui.addwork.base.BaseWorkFragment
import com.valvafen.lamp.mobile.utils.DialogUtils

@Deprecated(message = "旧UI，页面已弃用")
class Plan : BaseWorkFragment() {

    private var missionNo = 1

    /**
     * Copied from viewModel.note in initData and written back to it when a row is edited, so the
     * mission screen sees it again.
     */
    internal var note: String? = null

    /**
     * Holds the media list taken from the viewModel, because initData posts null to the LiveData
     * right after reading it.
     */
    internal var medias: MutableList<MediaPreviewBean>? = null
    internal var audios: MutableMap<String, Int>? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
     */
    var binding: FragmentPlanBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlanBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first: it creates planList when it is null, and initPlanRv's safe-call
        // observe would otherwise register nothing.
        initData()
        initView()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        LogUtils.d(
            "dbg: when init, mission bean is ${viewModel.missionBean}",
            "audio file is ${viewModel.audioFiles.value}",
            "media data is ${viewModel.mediaDataList.value}"
        )
    }

    private fun initData() {
        LogUtils.d(
            "dbg: when init, mission bean is ${viewModel.missionBean}",
            "audio file is ${viewModel.audioFiles.value}",
            "media data is ${viewModel.mediaDataList.value}"
        )
        // cleanData sets planList to null after a successful send, so the next view starts with a
        // fresh, empty list.
        if(viewModel.planList == null) {
            viewModel.planList = MutableLiveData(mutableListOf())
        }
        // Clearing missionBean right after appending it keeps a later recreation of the view from
        // adding the same bean twice.
        viewModel.missionBean?.let { viewModel.planList?.value?.add(it) }
        viewModel.missionBean = null
        medias = viewModel.mediaDataList.value
        audios = viewModel.audioFiles.value
        note = viewModel.note
        // postValue applies later on the main thread; the values already copied into the fields
        // are what edit actions restore.
        viewModel.mediaDataList.postValue(null)
        viewModel.audioFiles.postValue(null)
        val uploadState = viewModel.uploadState.value
        if(uploadState == null || uploadState != 85) { //上传状态不是 85 时清空作业缓存
            missionDataClean()
        }
    }

    private fun initView() {
        initPlanRv()
    }

    private fun initPlanRv() {
        // Each emission rebuilds the layout manager and adapter over the emitted list, which is
        // the same list object that planList.value points to.
        viewModel.planList?.observe(viewLifecycleOwner) { plans ->
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(activity, VERTICAL, false)
                val planAdapter = PlanListAdapter(data = plans)
                adapter = planAdapter
                planAdapter.addChildClickViewIds(R.id.more_tv)
                // The edit action removes the row without notifying the adapter, since it leaves
                // the screen at once. The delete action always removes the row locally and
                // notifies the adapter, even if the backend call later fails; a failure only shows
                // a toast. A row with no id is removed only locally.
                planAdapter.setOnItemChildClickListener { adapter, _, position ->
                    DialogUtils.editOrDeleteDialog(context, editAction = {
                        viewModel.missionBean = plans[position]
                        LogUtils.d("dbg: before post value, media is $medias", "audio is $audios")
                        if(medias != null) viewModel.mediaDataList.postValue(medias)
                        if(audios != null) viewModel.audioFiles.postValue(audios)
                        viewModel.note = note
                        LogUtils.d("dbg: when post value, mission bean is ${viewModel.missionBean}", "audio file is ${viewModel.audioFiles.value}", "media data is ${viewModel.mediaDataList.value}")
                        viewModel.planList?.value?.removeAt(position)
                        findNavController().navigate(R.id.action_plan_to_mission, bundleOf("title" to "计划作业"))
                    }, delAction = {
                        plans?.get(position)?.id?.let { id -> //从后台删除
                            viewModel.delMission(id).observe(viewLifecycleOwner) { result ->
                                handleResult(result,
                                    success = {
                                        LogUtils.d("dbg: del mission success")
                                    },
                                    error = {
                                        ToastUtils.showLong("删除失败，${it.message}")
                                    })
                            }
                        }
                        viewModel.planList?.value?.removeAt(position) //从已添加的计划列表中删除
                        adapter.notifyItemRemoved(position)
                    }).show()
                }
            }
        }

    }

    private fun initListeners() {
        binding?.let {
            // Opens the mission screen with no missionBean set, so the bean it leaves is appended
            // as a new plan on return.
            it.addPlan.clickDelay {
                findNavController().navigate(R.id.action_plan_to_mission, bundleOf("title" to "计划作业"))
            }
            it.sendToChildTv.clickDelay {
                // Each confirm tap replaces the missionAddResult observer with a new one. Only the
                // success result clears the data and leaves the screen.
                DialogUtils.simpleDialog(
                    context = activity,
                    titleId = R.string.send_title,
                    contentId = R.string.send_note,
                    cancelBtnTextId = R.string.later,
                    okBtnTextId = R.string.send,
                    okListener = {
                        val previousResult = viewModel.missionAddResult.value
                        viewModel.planList?.value?.let { value -> viewModel.addMission(UserToken.childId, value) }
                        viewModel.missionAddResult.removeObservers(viewLifecycleOwner)
                        viewModel.missionAddResult.observe(viewLifecycleOwner) { result ->
                            if (result === previousResult) return@observe
                            // On success the data is cleared before going back, so the next Plan
                            // view starts without the sent plans.
                            handleResult(
                                result, true,
                                success = {
                                    showToastLong("作业发送成功")
                                    cleanData()
                                    activity.onBackPressed()
                                },
                                error = {
                                    ToastUtils.showLong("发送失败，${it.message}")
                                }
                            )
                        }
                    },
                ).show()
            }
        }
    }

    /**
     * Drops the planList reference instead of emptying the list, so initData builds a new LiveData
     * on the next view.
     */
    internal fun cleanData() {
        viewModel.missionBean = null
        viewModel.planList = null
    }

    /**
     * Makes the same addMission call as the send dialog but observes no result, so the caller must
     * watch missionAddResult itself.
     */
    fun sendMissions() {
        viewModel.planList?.value?.let { value -> viewModel.addMission(UserToken.childId, value) }
    }
}
