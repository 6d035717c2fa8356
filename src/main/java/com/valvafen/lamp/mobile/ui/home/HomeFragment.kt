/*
 * Home screen fragment that shows the selected child's name and photo, a device status line that
 * is re-queried on a timer, the newest check-work items, a message indicator, and update and
 * notice dialogs. Observers on the view models' LiveData are registered in onViewCreated, and
 * onResume fires the requests whose results those observers receive. Choosing a child in
 * childInfoMap's observer stores it in UserToken and starts a device status query. Each status
 * result schedules the next query two minutes later. State is shared through
 * MainViewModel.currentChildId, UserToken's stored child and device status, and the SysConst
 * update flags.
 */
package com.valvafen.lamp.mobile.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.CheckWorkType
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UpdateBean
import com.valvafen.lamp.mobile.databinding.FragmentHomeBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ext.loadRoundImageByGlide
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkViewModel
import com.valvafen.lamp.mobile.ui.message.MessageViewModel
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.DownloadUtils
import com.valvafen.lamp.mobile.utils.FormatUtils
import com.valvafen.lamp.mobile.utils.MissionTools
import com.valvafen.lamp.mobile.utils.ShareUtils
import com.valvafen.mvvm.util.ResUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point: the Hilt_HomeFragment superclass injects dependencies and itself extends
 * BaseFragment, which the annotation names.
 */
@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment(){
    companion object {
        /**
         * Returns a fresh instance on every call, typed as BaseFragment so callers need only the
         * base type.
         */
        fun getInstance(): BaseFragment {
            return HomeFragment()
        }
    }

    /**
     * Scoped to the host activity, so childInfoMap, deviceStatus and the results are shared with
     * other fragments of that activity; the next two view models belong to this fragment alone.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private val checkWorkViewModel: CheckWorkViewModel by viewModels()
    private val msgViewModel: MessageViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?., so a callback
     * that lands after the view is gone changes nothing.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Id of the child on screen, copied from the child map and passed to the device manager and
     * call screens.
     */
    var childId: String? = null

    /**
     * Pending delayed status query; it is replaced each time a status result arrives, so at most
     * one is waiting.
     */
    var checkStatusJob: Job? = null

    /**
     * Kept so a new update dialog can dismiss the previous one rather than stacking on it.
     */
    var updateDialog: Dialog? = null

    /**
     * Kept so onPause can close the notice.
     */
    var noticeDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sizes the spacer view to the system status bar height, so content starts below it.
        binding?.stateBar?.layoutParams?.height = BarUtils.getStatusBarHeight()

        //状态栏固定为浅色模式
        BarUtils.setStatusBarLightMode(activity, true)

        // Listeners and observers must exist before onResume sends its requests, or the first
        // results would have no receiver.
        initListener()
        initView()
        // The callback is tied to the view lifecycle, so it is removed with the view. With the
        // utilcode helper, a first back press shows the toast and a second press within its time
        // window sends the app to the home screen.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            ClickUtils.back2HomeFriendly("再点击一次退出应用！")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the blurred background is reloaded each time the screen becomes
        // visible.
        changeView()
    }

    override fun onResume() {
        super.onResume()
        // Applies the cached child map before the login check, so the header is filled even when
        // the requests below are skipped.
        updateViewOfCurrChild()
        // Home also runs behind the login screen, where these calls would come back as a lost login.
        if(!UserToken.isLogin()) return
        checkUpdate()
        getCheckWorkList()
        getMsgUnreadState()
    }

    /**
     * Runs only when the stored user info has a non-blank tel. It sends two requests: the update
     * check, and the "system_notification" configuration, whose non-null data is shown as a notice
     * dialog.
     */
    private fun checkUpdate() {
        UserToken.getUserInfo()?.apply {
            if (tel.isNullOrBlank()) {
                return
            }
            viewModel.checkUpdate(tel).observe(viewLifecycleOwner){
                handleResult(it, false, {
                    handleUpdateResult(it)
                })
            }
            viewModel.getConfigurations("system_notification").observe(viewLifecycleOwner){
                handleResult(it, false, {
                    it.data?.apply {
                        noticeDialog = DialogUtils.simpleDialog(activity, name, value, "", "好的", {
                            noticeDialog?.dismiss()
                        }, null, false, false)
                        noticeDialog?.show()
                    }
                }, {
                    logUtils.e(TAG, it.message)
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The notice is closed when the screen pauses; the next resume requests it again and shows
        // it if it is still returned.
        noticeDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        binding = null
    }

    /**
     * Sets SysConst.hasNewVersion to false when data is null, code is empty, url is blank, or code
     * does not sort after the built-in version.
     */
    private fun handleUpdateResult(response: Response<UpdateBean>) {
        if (response.data == null) {
            SysConst.hasNewVersion = false
            return
        }
        response.data?.apply {
            if(code.isNullOrEmpty() || url.isNullOrBlank()){
                SysConst.hasNewVersion = false
                return
            }
            // String comparison is character by character, not numeric; for example "1.10" sorts
            // after "1.09", but "1.9" sorts after "1.10".
            if ("1.00.04_20220714" < code!!) {
                SysConst.hasNewVersion = true
                // The dialog is offered only while SysConst.apkDownloadStatus is 0.
                if (SysConst.apkDownloadStatus == 0) {
                    val shownVersion = viewModel.kvUtils.getString("update_shown_app_version_key", "")
                    val lastShownTime = viewModel.kvUtils.getLong("update_show_app_time_key", 0L)
                    // An optional update (force == 0) whose version was cancelled today is
                    // skipped. For example, if version X is cancelled this morning, later resumes
                    // return here, and tomorrow isToday fails so the dialog appears again. Forced
                    // updates skip this check.
                    if (
                        force == 0 && shownVersion == code && TimeUtils.isToday(lastShownTime)
                    ) {
                        return
                    }
                    // Each resume can reach this point, so the old dialog is closed before a new
                    // one replaces it.
                    updateDialog?.dismiss()
                    updateDialog = DialogUtils.updateVersionDialog(
                        activity, force == 0,
                        intor,
                        clickOk = {
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                // Launched on the IO dispatcher in the activity's scope, so the
                                // download is not tied to this fragment's view.
                                DownloadUtils.downloadApk(response.data)
                            }
                        },
                        clickCancel = {
                            viewModel.kvUtils.putLong("update_show_app_time_key", System.currentTimeMillis())
                            viewModel.kvUtils.putString("update_shown_app_version_key", response.data?.code)
                        }
                    )
                    updateDialog?.show()
                }
            } else {
                SysConst.hasNewVersion = false
            }
        }
    }

    /**
     * Errors from building the blurred bitmap are caught and logged, so a failed background never
     * crashes onStart.
     */
    private fun changeView() {
        try {
            //blur img
            binding?.deviceInfoFl?.apply {
                val homeBlurBg = ShareUtils.getHomeBlurBg(activity)
                setImageBitmap(homeBlurBg)
                foreground = ResourceUtils.getDrawable(R.drawable.shape_device_info_stroke)
            }
        } catch (e: Exception) {
            LogUtils.e("ceui: blur view set error")
            e.printStackTrace()
        }
    }

    /**
     * Requests user info only when logged in; its answer is expected to update childInfoMap, which
     * the observer below renders.
     */
    private fun initView(){
        initDeviceStateObserver()
        initWorkRv()
        initMsgListObserver()
        binding?.apply {
            viewModel.childInfoMap.observe(viewLifecycleOwner) {
                updateCurrChildView(it)
            }
            if(UserToken.isLogin()){
                viewModel.getUserInfo()
            }
        }
    }

    /**
     * Re-renders from the cached map on resume, so a currentChildId changed while this screen was
     * paused is shown.
     */
    private fun updateViewOfCurrChild() {
        viewModel.childInfoMap.value ?.let {
            updateCurrChildView(it)
        }
    }

    /**
     * An empty map leaves the view untouched. A blank currentChildId takes the map's first key,
     * e.g. {"a","b"} selects "a". An id missing from the map makes every lookup null: name and
     * childId become null, the stored child is cleared, and initDeviceState shows deviceStatus[2].
     */
    private fun updateCurrChildView(map: Map<String, ChildInfoBean>) {
        if(map.isEmpty()) return
        try {
            if(MainViewModel.currentChildId.isNullOrBlank()) {
                MainViewModel.currentChildId = map.keys.firstOrNull() ?: ""
            }
            binding?.homeChildHeadPhotoIv?.let {
                it.loadCircleImageByGlide(map[MainViewModel.currentChildId]?.photo)
            }
            binding?.childNameTv?.text = map[MainViewModel.currentChildId]?.name
            childId = map[MainViewModel.currentChildId]?.id
            UserToken.setCurrentChild(map[MainViewModel.currentChildId])
            initDeviceState()
        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Logged-in only. A child with a device id triggers a status request answered through
     * deviceStatusResult. Without a child or device id, deviceStatus[2] is shown directly and
     * nothing is requested.
     */
    private fun initDeviceState() {
        if(!UserToken.isLogin()) return
        LogUtils.dTag(TAG, "initDeviceState")
        UserToken.getCurrentChild()?.let {
            if (!it.deviceId.isNullOrBlank()) {
                viewModel.getDeviceStatus(it.deviceId, it.id)
            } else {
                binding?.deviceInfoTv?.text = viewModel.deviceStatus[2]
            }
        } ?: let {
            binding?.deviceInfoTv?.text = viewModel.deviceStatus[2]
        }
    }

    /**
     * Blank data and errors both show and store deviceStatus[1]; otherwise the returned text is
     * shown and stored. After that, the current child is read again: with no device, the text is
     * overwritten with deviceStatus[2] and polling stops.
     */
    private fun initDeviceStateObserver(){
        viewModel.deviceStatusResult.observe(viewLifecycleOwner){
            handleResult(
                it,
                success = {result ->
                    if(result.data.isNullOrBlank()) {
                        binding?.deviceInfoTv?.text = viewModel.deviceStatus[1]
                        UserToken.setDevicesStatus(viewModel.deviceStatus[1])
                    } else {
                        binding?.deviceInfoTv?.text = result.data
                        UserToken.setDevicesStatus(result.data?: "")
                    }
                },
                error = {error ->
                    binding?.deviceInfoTv?.text = viewModel.deviceStatus[1]
                    UserToken.setDevicesStatus(viewModel.deviceStatus[1])
                    LogUtils.d("ceui:状态获取失败，${error.message}")
                }
            )
            val currChild = UserToken.getCurrentChild()
            if(currChild == null || currChild.deviceId.isNullOrBlank()) {
                binding?.deviceInfoTv?.text = viewModel.deviceStatus[2]
            } else {
                // Cancelling the older job keeps refreshes and resumes from starting parallel
                // polling loops.
                checkStatusJob?.apply {
                    if (isActive) {
                        cancel()
                    }
                }
                // query the device status again after two minutes
                checkStatusJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // 1000 * 120 ms is 120 000 ms. launchWhenStarted suspends while the view is
                    // below STARTED, and the job is cancelled when the view is destroyed.
                    delay(1000 * 120)
                    viewModel.getDeviceStatus(currChild.deviceId, currChild.id)
                }
            }
        }
    }

    private fun getMsgUnreadState() {
        // The result arrives through messageListResult, observed in initMsgListObserver.
        msgViewModel.getMessageList(0, currPage = 0)
    }

    private fun initMsgListObserver() {
        // messageIv is selected whenever the returned list is non-empty; an error leaves its state
        // unchanged.
        msgViewModel.messageListResult.observe(viewLifecycleOwner) {
            handleResult(it, success = {
                binding?.messageIv?.isSelected = !it.data.isNullOrEmpty()
            }, error = {
                LogUtils.e("ceui: get msg list error")
            })
        }
    }

    private fun initWorkRv() {
        checkWorkViewModel.checkWorkType.observe(viewLifecycleOwner) {
            binding?.apply {
                // The refresh spinner is stopped on every result, success or not; pull-to-refresh
                // relies on this.
                swipeRefreshLayout.isRefreshing = false
                it.data.let {
                    // With no stored child id or a non-zero response code, an empty adapter is
                    // installed, so the empty layout replaces any stale list.
                    if (UserToken.getChildId().isNullOrBlank() || it.code != 0) {
                        LogUtils.dTag(TAG, "clear work list when child id is null")
                        workRv.adapter = WorkRvAdapter().apply {
                            setEmptyView(R.layout.item_home_work_empty)
                        }
                        return@observe
                    }
                    workRv.adapter = WorkRvAdapter(R.layout.item_home_work_rv, it.data).apply {
                        // A tapped item is wrapped in a one-element list for
                        // CheckWorkActivity.formatList, and the single formatted entry is opened.
                        setOnItemClickListener { _, _, p ->
                            (getItem(p) as CheckWorkType).let {
                                CheckWorkActivity.toCheck(activity, CheckWorkActivity.formatList(listOf(it))[0])
                            }

                        }
                        setEmptyView(R.layout.item_home_work_empty)
                        LogUtils.dTag(TAG, "set work list")
                    }
                }

            }
        }
    }

    /**
     * Rows show a title, a checked state, the elapsed time since commitDate and a thumbnail with
     * rounded corners.
     */
    class WorkRvAdapter(
        layoutId: Int = R.layout.item_home_work_rv, datas: MutableList<CheckWorkType>? = null
    ): BaseQuickAdapter<CheckWorkType, BaseViewHolder>(layoutId, datas){
        override fun convert(holder: BaseViewHolder, item: CheckWorkType) {
            // Fallback order: item name, then the name built from learningName and subjectName,
            // then the fixed literal.
            val title = item.name?:MissionTools.getName(item.learningName, item.subjectName)?: "自主提交"
            holder.setText(R.id.work_title_tv, title)
            // Only checked == 1 counts as checked; any other value, null included, shows the
            // unchecked text and style.
            holder.getView<TextView>(R.id.check_state_tv).isSelected = item.checked == 1
            holder.setText(R.id.check_state_tv, ResUtils.getResString(context, if(item.checked == 1) R.string.checked else R.string.unchecked))
            holder.setText(R.id.work_time_tv, FormatUtils.getTimePastFromNow(context, item.commitDate))
            holder.getView<ImageView>(R.id.work_cv).loadRoundImageByGlide(10, item.thumbnail)
        }
    }

    /**
     * The entries that need a device return early when UserToken.isNoDevice() is true; message,
     * scan and the child name stay usable.
     */
    private fun initListener(){
        binding?.apply {
            message.clickDelay {
                findNavController().navigate(R.id.action_homeFragment_to_messageFragment)
            }
            deviceManagerTv.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                // Index 5 of deviceStatus is compared against the stored status. A device in
                // that state cannot be managed from here.
                if (UserToken.getDevicesStatus() == viewModel.deviceStatus[5]) {
                    showToastShort("台灯设备升级中，无法控制设备")
                    return@clickDelay
                }
                findNavController().navigate(
                    R.id.action_nav_home_to_devicesManageFragment,
                    bundleOf("childId" to childId, "name" to childNameTv.text.toString())
                )
            }
            scan.clickDelay {
                // When the camera permission is missing, it is requested and navigation happens
                // only on grant; a denial shows a toast.
                if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    findNavController().navigate(R.id.action_homeFragment_to_scannerFragment)
                } else {
                    PermissionUtils.permissionGroup("CAMERA").callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            findNavController().navigate(R.id.action_homeFragment_to_scannerFragment)
                        }

                        override fun onDenied() {
                            showToastShort("扫码需要相机权限，请先授予相机权限")
                        }
                    }).request()
                }
            }
            allWork.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                startActivity(Intent(activity, CheckWorkActivity::class.java))
            }
            call.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                findNavController().navigate(
                    R.id.action_homeFragment_to_callFragment,
                    bundleOf(Pair("name", childNameTv.text.toString()), Pair("childId", childId))
                )
            }
            work.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                findNavController().navigate(R.id.work_nav)
            }
            check.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                startActivity(Intent(activity, CheckWorkActivity::class.java))
            }
            app.clickDelay {
                if(UserToken.isNoDevice()) return@clickDelay
                findNavController().navigate(R.id.appManager)
            }
            childNameTv.clickDelay {
                val context = context ?: return@clickDelay
                // The dialog is built from childInfoList, while the empty check uses childInfoMap.
                // A null map does nothing, and an empty map shows a toast.
                val childSelectDialog = viewModel.childInfoList.value?.let { DialogUtils.childSelectDialog(context, it) }
                viewModel.childInfoMap.value?.apply {
                    if(isEmpty()) {
                        showToastShort("请先添加孩子")
                        return@apply
                    }
                    // On dismiss, MainViewModel.currentChildId is applied: the header, the stored
                    // child, the device status and the work list are all reloaded for it.
                    childSelectDialog?.setOnDismissListener {
                        childId = MainViewModel.currentChildId
                        updateCurrChildView(this)
                        getCheckWorkList()
                    }
                    childSelectDialog?.show()
                }
            }
            swipeRefreshLayout.setOnRefreshListener {
                refresh()
            }
        }
    }

    /**
     * Pull-to-refresh repeats the resume requests and reloads user info; the spinner stops when
     * the work list result arrives.
     */
    private fun refresh() {
        getCheckWorkList()
        initDeviceState()
        getMsgUnreadState()
        viewModel.getUserInfo()
    }

    private fun getCheckWorkList() {
        // Uses the child id stored in UserToken, so the list follows whichever child
        // setCurrentChild stored last.
        checkWorkViewModel.getCheckWorkList(UserToken.getChildId(), "desc", null, null, 0, 10)
    }
}
