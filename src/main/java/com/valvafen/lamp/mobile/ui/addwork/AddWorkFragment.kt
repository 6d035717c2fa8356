/*
 * Hosts the work-record screen: a toolbar, a two-page ViewPager2 with linked tabs, and a time
 * filter that reloads the mission list. onViewCreated runs initData, initView and initListeners in
 * that order, so stale view-model state is cleared before the pager and listeners are built. The
 * filter callback writes the chosen cut-off into MissionsVM, which is shared across the addWork
 * navigation graph, and into MissionListFr.startTime, then asks the view model for the current
 * tab's missions. onDestroyView releases the adapter and tab mediator before dropping the binding.
 */
package com.valvafen.lamp.mobile.ui.addwork

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.constant.Work
import com.valvafen.lamp.mobile.databinding.FragmentAddworkBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.base.BaseWorkFragment
import com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList.MissionListFr
import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkShowViewPager2Adapter
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM
import com.valvafen.lamp.mobile.utils.DialogUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * @function:备案作业
 */
@AndroidEntryPoint(BaseWorkFragment::class)
class AddWorkFragment : Hilt_AddWorkFragment() {
    var binding: FragmentAddworkBinding? = null
        private set
    var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Scoped to the addWork navigation graph, so every destination in that graph gets this same
     * instance while the graph is on the back stack.
     */
    private val mViewModel: MissionsVM by hiltNavGraphViewModels(R.id.addWork)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddworkBinding.inflate(inflater, container, false)
        BarUtils.setStatusBarLightMode(activity as Activity, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化view
        initData()
        initView()
        initListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and mediator are released first, while binding is still set, so nothing
        // keeps a reference to the destroyed views.
        binding?.viewpager?.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding = null
        viewModel
    }

    /**
     * Clears the previous mission and the plan list's contents so a new visit starts without an
     * earlier selection.
     */
    fun initData() {

        if (viewModel.missionBean != null){
            viewModel.missionBean = null
        }
        viewModel.planList?.value?.clear()
    }
    fun initView() {
        // Category codes shared by the adapter and the tab titles: position 0 shows
        // work_category[1] and position 1 shows work_category[2].
        val arr = arrayOf<Byte>(1, 2)
        mViewModel.tst()
        binding?.run {
            // With only two pages and a limit of 1, the page not on screen also stays created.
            viewpager.offscreenPageLimit = 1
            viewpager.adapter = WorkShowViewPager2Adapter(this@AddWorkFragment, arr)
            val resources = resources.getStringArray(R.array.work_category)
            tabLayoutMediator = TabLayoutMediator(
                tab,
                viewpager
            ) { tab, position ->
                // 设置每项的标题文字
                tab.text = resources[arr[position].toInt()]
                // 长按 Tab 进行切换
                tab.view.setOnLongClickListener {
                    tab.select()
                    true
                }
            }
            tabLayoutMediator?.attach()

            // Top padding equal to the status bar height keeps the toolbar below the light-mode
            // status bar set in onCreateView.
            toolbar.setPadding(0,BarUtils.getStatusBarHeight(),0,0)
            toolbar.setOnMenuItemClickListener { findNavController().navigate(R.id.addWorkDialog)

                false
            }
                toolbar.setNavigationOnClickListener {
                    activity.onBackPressed()
                }
        }
    }

    private fun navigateToPlanList(view: View): Boolean {
        findNavController().navigate(R.id.missionListFr, bundleOf("mode" to "plan"))
        return false;
    }
    private fun initListeners(){
        binding?.run {
            filterTv.clickDelay {
                // endTime holds the following day's midnight, so subtracting 86,400,000 ms reopens
                // the picker on the day picked last time; with no endTime it opens at the current
                // time.
                DialogUtils.durationSelectDialog(activity,
                    mViewModel.endTime?.minus((1000*3600*24)) ?: System.currentTimeMillis(),
                    "选择时间（显示七天内作业）","（显示七天内作业）",
                    titleHighlightColor = R.color.color_ff818588,
                    minMills = 0, displayType = intArrayOf(0,1,2),okBtnText = activity.getString(R.string.ok)){
                    // The picked moment is moved to 23:59:59.999 and then 1 ms is added. A pick at
                    // 10:00 on some day therefore yields 00:00:00.000 of the next day.
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = it
                    instance.set(
                        Calendar.HOUR_OF_DAY,
                        23
                    )
                    instance.set(Calendar.MINUTE, 59)
                    instance.set(Calendar.SECOND, 59)
                    instance.set(Calendar.MILLISECOND, 999)
                    val time = instance.timeInMillis + 1
                    // The cut-off is published to the list screen and the view model before
                    // reloading. The mode comes from the visible page, or index 0 once the binding
                    // is gone.
                    MissionListFr.startTime.value = time
                    mViewModel.endTime = time
                    mViewModel.getMissionList(Work.modes[binding?.viewpager?.currentItem ?: 0])
                }.show()
            }
            ClickUtils.applyPressedViewScale(filterTv)
        }
    }

}
