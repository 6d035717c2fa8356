/*
 * Shows the signed-in user's name and the current child's photo, name and grade, and sends taps to
 * navigation destinations, the settings screen, a child picker dialog or an image share. The view
 * binding exists only between onCreateView and onDestroyView, so every use goes through binding?.
 * Displayed data comes from the shared viewModel's LiveData, observed against viewLifecycleOwner.
 * The current child is looked up in childInfoMap by MainViewModel.currentChildId. Sharing
 * downloads an image into the cache on the IO dispatcher and starts a share intent, and onDetach
 * cancels that download.
 */
package com.valvafen.lamp.mobile.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.IntentUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.databinding.FragmentMineNewBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.lamp.mobile.ui.setting.SettingActivity
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class MineFragment : BaseMineFragment() {

    /**
     * Holds only the latest share download so onDetach can cancel it; a second tap replaces the
     * reference without cancelling the earlier job.
     */
    private var shareJob: Job? = null
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: FragmentMineNewBinding? = null
    companion object {
        fun getInstance(): BaseFragment {
            return MineFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMineNewBinding.inflate(inflater, container, false)
        // Runs each time the view is created, so the light status bar mode is set again whenever
        // this fragment rebuilds its view.
        BarUtils.setStatusBarLightMode(activity, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData is empty, and initView registers the observers before initListeners wires the
        // clicks.
        initData()
        initView()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume so the dotted icon follows SysConst.hasNewVersion whenever the fragment
        // comes back, for example after returning from SettingActivity.
        binding?.settingIv?.setImageResource(
            if (SysConst.hasNewVersion) R.drawable.ic_setting_point else R.drawable.ic_setting
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed views; the observers bound to viewLifecycleOwner stop at the same
        // point.
        binding = null
    }

    private fun initData() {
    }

    private fun initView() {
        binding?.apply {
            stateBar.run {
                // The spacer is the status bar height plus 8dp, e.g. a 72px bar at density 3 gives
                // 72 + 24 = 96px.
                layoutParams.height = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(8f)
            }
            viewModel.userInfoBeanResult.observe(viewLifecycleOwner) { result ->
                handleResult(result, true, success = {
                    userNameTv.text = it.data?.name
                })
            }
            viewModel.childInfoMap.observe(viewLifecycleOwner) {
                // A null or empty map leaves the previous child details on screen.
                if (it.isNullOrEmpty()) return@observe
                try {
                    // If currentChildId is not a key, each lookup yields null and the views get
                    // null values. Any exception here is only printed.
                    childPhotoIv.loadCircleImageByGlide(it[MainViewModel.currentChildId]?.photo)
                    childNameTv.text = it[MainViewModel.currentChildId]?.name
                    childGradeTv.text = it[MainViewModel.currentChildId]?.grade?.name
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initListeners() {
        binding?.apply {
            userNameTv.clickDelay {
                findNavController().navigate(R.id.action_nav_mine_to_userInfo2)
            }

            childPhotoIv.clickDelay {
                // Both the photo and the name tap store the current child's position before
                // checkChildItemPos decides whether to navigate.
                MainViewModel.childItemPos = viewModel.getCurrChildPos()
                viewModel.checkChildItemPos {
                    findNavController().navigate(R.id.childInfo2)
                }
            }
            childNameTv.clickDelay {
                MainViewModel.childItemPos = viewModel.getCurrChildPos()
                viewModel.checkChildItemPos {
                    findNavController().navigate(R.id.childInfo2)
                }
            }

            setting.clickDelay {
                startActivity(Intent(activity, SettingActivity::class.java))
            }

            changeTv.clickDelay {
                // Checks childInfoList, not the map, and shows a toast instead of the picker when
                // it is null or empty.
                val list = viewModel.childInfoList.value
                if (list.isNullOrEmpty()) {
                    toast("请先添加孩子")
                } else {
                    changeChild()
                }
            }


            workListTv.clickDelay {   //检查作业列表

            }
            wordBookTv.clickDelay {   //生词本

            }
            errorBookTv.clickDelay {   //错题本

            }
            practiceRecordTv.clickDelay {   //进阶练习历史记录

            }
            childInfoTv.clickDelay {   //孩子信息列表
                findNavController().navigate(R.id.childrenList)
            }
            recommendTv.clickDelay {

                // Each tap calls getShareList again and observes the LiveData it returns. Only the
                // first entry whose targetType is "common" is shared, and only if it has a
                // pictureLocation.
                viewModel.getShareList().observe(viewLifecycleOwner) { result ->
                    handleResult(result, success = { response ->
                        response.data?.firstOrNull { it?.targetType == "common" }
                            ?.pictureLocation?.apply {
                                handleShareResult(this)
                            }
                    })
                }
            }
            supportTv.clickDelay {
                findNavController().navigate(R.id.action_nav_mine_to_help)
            }
            aboutTv.clickDelay {
                findNavController().navigate(R.id.action_nav_mine_to_about2)
            }
        }
    }

    fun handleShareResult(url: String) {
        shareJob = lifecycleScope.launch(Dispatchers.IO) {
            // The file name is fixed, so each share overwrites the previously cached image.
            val file = File(activity.cacheDir, "share_img.png")
            // The share intent starts only when the download reports success.
            if (FileUtils.saveFileFormNet(url, file, null)) {
                startActivity(IntentUtils.getShareImageIntent(file))
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops a download still running when the fragment leaves its activity.
        shareJob?.cancel()
    }

    private fun changeChild() {
        binding?.apply {
            context?.let { context ->
                // One tap opens one dialog: the observer goes once it has the map, so later
                // updates of the map open no more dialogs.
                viewModel.childInfoMap.observe(viewLifecycleOwner, object : Observer<MutableMap<String, ChildInfoBean>> {
                    // LiveData hands an already-set map to a new observer at once, so the dialog
                    // usually opens on the tap itself; otherwise it opens when the first map
                    // arrives.
                    override fun onChanged(map: MutableMap<String, ChildInfoBean>) {
                        viewModel.childInfoMap.removeObserver(this)
                        // The dialog is built from childInfoList. If that list is null, no dialog
                        // opens, and the observer is already gone.
                        viewModel.childInfoList.value?.let { data ->
                            val childrenDialog = DialogUtils.childSelectDialog(context, data)
                            childrenDialog?.setOnDismissListener {
                                // Reads the map delivered to this observer, keyed by whatever
                                // currentChildId holds when the dialog closes.
                                childNameTv.text = map[MainViewModel.currentChildId]?.name
                                childGradeTv.text = map[MainViewModel.currentChildId]?.grade?.name
                                childPhotoIv.loadCircleImageByGlide(map[MainViewModel.currentChildId]?.photo)
                            }
                            childrenDialog?.show()
                        }
                    }
                })
                viewModel.apply {
                    // When the list is empty, getUserInfo is requested, and the observer
                    // registered above stays waiting for a map.
                    if (childInfoList.value.isNullOrEmpty()) {
                        getUserInfo()
                    }
                }
            }
        }
    }

}
