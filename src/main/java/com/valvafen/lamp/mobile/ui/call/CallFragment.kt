/*
 * Shows one child's paged call history and starts video or audio calls to that child's device.
 * onViewCreated connects the list, pull-to-refresh and load-more to getRecord, which pages through
 * viewmodel.getCallRecord using the shared map and currPage. A call button runs requsetBeforeCall
 * (network, busy state, device status, permissions), then getCallControl (call-time check, sets
 * mLimit), then call(), which sends a room message on a new channel and marks the phone busy.
 * VideoCallActivity opens when the 3-second job ends, or sooner when PhoneStateReceiver gets a
 * non-busy reply; a busy reply cancels the job and sets the state back to free.
 */
package com.valvafen.lamp.mobile.ui.call

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.PhoneState
import com.valvafen.lamp.mobile.data.model.RoomNumber
import com.valvafen.lamp.mobile.data.repository.CallViewModel
import com.valvafen.lamp.mobile.databinding.FragmentCallBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.alivcrtc.bean.RTCAuthInfo
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.MockAliRtcAuthInfo
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.NetworkUtils
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.VideoCallActivity
import com.valvafen.lamp.mobile.utils.AppUtils
import com.valvafen.lamp.mobile.utils.CommonUtils
import com.valvafen.lamp.mobile.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class CallFragment : Hilt_CallFragment() {
    /**
     * Both view models come from viewModels(), so each is scoped to this fragment rather than to
     * the activity.
     */
    private val viewmodel: CallViewModel by viewModels()
    private val mainviewmodel: MainViewModel by viewModels()

    /**
     * Set in onCreateView; every use goes through ?., so a null binding turns those view updates
     * into no-ops.
     */
    var binding: FragmentCallBinding? = null

    private lateinit var receiver: PhoneStateReceiver

    lateinit var adapter: CallAdapter

    /**
     * Filled from the "childId" argument when a call button is pressed; call() requires it to be
     * non-null.
     */
    var id: String? = null//呼叫id
    /**
     * Next page to request: reset to 0 on refresh and advanced only after a successful, non-null
     * load.
     */
    var currPage: Int = 0//页码 默认从0开始
    var roomType: Int = 1
    /**
     * Query parameters for getCallRecord, reused on every request; receiverId and status are set
     * once, and currPage is overwritten each time.
     */
    var map: java.util.HashMap<String, Any?> = HashMap()//通用map

    var canCall: Boolean = true

    /**
     * Indices 0 to 2 are requested on every version; index 3 is requested only below API 31, and
     * index 4 only from API 31.
     */
    val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    /**
     * -1 means no limit is passed on; getCallControl sets it for limited plans, and showAuthInfo
     * sends it as "limit" and then resets it.
     */
    private var mLimit = -1


    /**
     * Built in call() and reused by the receiver, so both ways of opening the call screen join the
     * same channel.
     */
    private lateinit var channelid: String
    /**
     * The delayed launch started by call(); the receiver cancels it when a reply arrives first.
     */
    private lateinit var job: Job

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = FragmentCallBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutRefresh = binding?.layoutRefresh

        adapter = CallAdapter(mutableListOf())
        binding?.rvRecord?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@CallFragment.adapter

            // The placeholder rows stay until the first getRecord callback calls hideSkeleton.
            showSkeleton(this, R.layout.item_call_record)
        }
        //设置加载模式
        adapter.loadMoreModule.setOnLoadMoreListener {
            // currPage already points past the last loaded page, so this fetches the next one.
            getRecord()
        }

        layoutRefresh?.let {
            it.setOnRefreshListener {
                // Resetting to 0 makes the result replace the list instead of being appended to
                // it.
                currPage = 0
                getRecord()
            }
        }
        // The filters must be in the map before the first getRecord, because getRecord writes only
        // currPage.
        map["receiverId"] = UserToken.childId
        map["status"] = "1,2,3"

        initData()
        initView()
        getRecord()

        receiver = PhoneStateReceiver()
        // Listens for the "message.phone.state" action; it is unregistered in onDestroyView, so
        // replies are handled only while the view exists.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(receiver, IntentFilter("message.phone.state"))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

/**
 * 获取通话记录
 * */
    private fun getRecord() {
        map["currPage"] = currPage//传入页码

        // The first lambda handles a loaded page and the second a failure. Example with the page
        // size of 20: a full page of 20 calls loadMoreComplete so scrolling can fetch more, while
        // a page of 7 calls loadMoreEnd.
        viewmodel.getCallRecord(map, {
            hideSkeleton()
            if (currPage == 0) {
                // On page 0 setList replaces the whole list, which is what makes refresh work.
                adapter.setList(it)
                // A null first page shows the empty view and returns early, so the page counter is
                // not advanced; the refresh spinner is stopped before returning.
                if (it==null){
                    binding?.layoutRefresh?.isRefreshing = false
                    initRecord()
                    adapter.loadMoreModule.loadMoreEnd()
                    return@getCallRecord
                }else{
                    // A non-empty first page shows the list; an empty, non-null one leaves the
                    // visibility unchanged.
                    if (it.size > 0) {
                        binding?.rvRecord?.visibility = View.VISIBLE
                        binding?.ivNoRecord?.visibility = View.GONE
                        binding?.tvNoRecord?.visibility = View.GONE
                    }
                }
            } else {
                //不是第一页则追加数据
                adapter.addData(it)
            }
            currPage++//页码+1
            binding?.layoutRefresh?.isRefreshing = false//刷新控件关闭刷新
            if (it.size < 20) {
                //当数据小于20条时  说明已经到底了 加载结束
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                //否则设置加载完成
                adapter.loadMoreModule.loadMoreComplete()
            }
        }, {
            // currPage is not advanced on failure, so a retry asks for the same page; the empty
            // view appears only if nothing has been loaded yet.
            adapter.loadMoreModule.loadMoreFail()
            binding?.layoutRefresh?.isRefreshing = false
            if (adapter.data.size == 0 ) {
                initRecord()
            }
        })
    }

    /**
     * Swaps the list for the empty-state image and text; getRecord calls it for a null first page
     * or a failure with no data.
     */
    private fun initRecord() {
        binding?.rvRecord?.visibility = View.GONE
        binding?.ivNoRecord?.visibility = View.VISIBLE
        binding?.tvNoRecord?.visibility = View.VISIBLE
    }

    /**
     * Runs the checks in order, and any failure shows a toast and stops; getCallControl runs only
     * after all four permissions for this SDK level are granted, either already or in the request
     * callback.
     */
    private fun requsetBeforeCall() {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        if (isNetworkAvailable) {
            // While the shared state equals the busy_state resource, no new call is allowed.
            if (Message.phoneCallState == getString(R.string.busy_state)) {
                showToastShort("通话过程中，无法进入")
            } else {
                if (UserToken.devicesStatus.isEmpty()) {
                    showToastShort("无法获取设备状态")
                } else {
                    // Calls are blocked when the device status equals either of these two
                    // deviceStatus entries, and the status text itself becomes the toast at 242.
                    if (UserToken.devicesStatus != mainviewmodel.deviceStatus[1] && UserToken.devicesStatus != mainviewmodel.deviceStatus[5]) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            if (!PermissionUtils.isGranted(
                                    permissions[0],
                                    permissions[1],
                                    permissions[2],
                                    permissions[4]
                                )
                            ) {
                                PermissionUtils.permission(
                                    permissions[0],
                                    permissions[1],
                                    permissions[2],
                                    permissions[4]
                                ).callback(object : PermissionUtils.SimpleCallback {
                                    // The request is asynchronous, so the call flow continues here
                                    // only after the user grants every permission.
                                    override fun onGranted() {
                                        // 请求通信服务
                                        getCallControl()
                                    }

                                    override fun onDenied() {
                                        showToastShort("请打开相机和录音权限")
                                    }

                                }).request()
                            } else {
                                // 请求通信服务
                                getCallControl()
                            }
                        } else {
                            if (!PermissionUtils.isGranted(
                                    permissions[0],
                                    permissions[1],
                                    permissions[2],
                                    permissions[3]
                                )
                            ) {
                                PermissionUtils.permission(
                                    permissions[0],
                                    permissions[1],
                                    permissions[2],
                                    permissions[3]
                                ).callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        // 请求通信服务
                                        getCallControl()
                                    }

                                    override fun onDenied() {
                                        showToastShort("请打开相机和录音权限")
                                    }

                                }).request()
                            } else {
                                // 请求通信服务
                                getCallControl()
                            }
                        }

                    } else {
                        showToastShort(UserToken.devicesStatus)
                    }
                }
            }
        } else {
            showToastShort("网络连接错误，请检查网络")
        }
    }

    /**
     * status 0 stops the flow. Otherwise it warns when timeLen * 10 <= sumTimeLen: timeLen 5 with
     * sumTimeLen 60 gives 50 <= 60, so it warns, but timeLen 10 gives 100, so it does not.
     * sumTimeLen 0 means unlimited, and mLimit stays -1. On success the loading view stays until
     * the job or the receiver hides it.
     */
    private fun getCallControl() {
        showLoading()
        viewmodel.getVideoCallControl(UserToken.currentChild?.deviceCode,"videoCall", {
            if (it.status == 0) {
                hideLoading()
                showToastShort("通信时长不足")
            } else {
                if (it.sumTimeLen == 0) {
                    //时长为0则是不限时通话
                } else {
                    if (it.timeLen * 10 <= it.sumTimeLen) {
                        showToastShort("通信时长剩余不足10%")
                    }
                }
                if (it.sumTimeLen!=0){
                    mLimit = it.timeLen
                }
                call()
            }
        }, {
            hideLoading()
            showToastShort(it.message)
        })
    }

    private fun call() {
        // The channel id is the timestamp combined with a random value, followed by the device
        // IMEI code, so each call gets a new channel.
        channelid = (AppUtils.getSecondTimestamp() + CommonUtils.getRandom()).toString() + CommonUtils.getImeiCode(
            requireContext()
        )
        // relationName falls back to a fixed label when null or empty; the deviceCode!! needs a
        // current child.
        val roomNumber = RoomNumber(
            if (UserToken.currentChild?.relationName.isNullOrEmpty()) "其他家长" else UserToken.currentChild?.relationName,
            channelid,
            UserToken.parentId,
            roomType,
            UserToken.userInfo?.photo,
            UserToken.currentChild?.deviceCode!!,
            null,
            UserToken.userInfo?.tel
        )
        val content = GsonUtils.toJson(roomNumber)


        // Sends the room JSON to the child id set by the button handler; id!! depends on that
        // handler having run.
        mainviewmodel.sendMsg("roomNumber", content, id!!)
        // Marking the phone busy makes requsetBeforeCall refuse another call; in this file only
        // the receiver's busy branch sets it back to free.
        Message.setPhoneState("busy")


        // The job runs in the view's lifecycle scope, so it stops if the view is destroyed;
        // otherwise it opens the call screen after 3000 ms even if no reply has come.
        job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(3000)
            hideLoading()
            startVideoCallActivity(
                channelid,
                if (UserToken.currentChild?.relationName.isNullOrEmpty()) "其他家长" else UserToken.currentChild?.relationName
            )
        }

    }

    /**
     * Both call buttons do nothing when the "childId" argument is missing; roomType 1 is video and
     * 2 is audio, and it is passed through to VideoCallActivity.
     */
    private fun initData() {
        binding?.apply {
            //视频通话
            tvVideo.clickDelay {
                arguments?.getString("childId")?.let { id ->
                    this@CallFragment.id = id

                    roomType = 1
                    requsetBeforeCall()
                }
            }
            //语音通话
            tvAudio.clickDelay {
                arguments?.getString("childId")?.let { id ->
                    this@CallFragment.id = id
                    roomType = 2
                    requsetBeforeCall()
                }
            }
            ivBack.clickDelay {
                activity.onBackPressed()
            }
        }
    }

    private fun returnRoom() {
        // Returns silently when there is no "childId" argument; both result callbacks are empty.
        val id = arguments?.getString("childId") ?: return
        viewmodel.returnRoom(id, {}, {})
    }

    /**
     * Auth data comes from MockAliRtcAuthInfo and is copied field by field into RTCAuthInfo; on
     * NoSuchAlgorithmException the trace is printed and no activity opens.
     */
    private fun startVideoCallActivity(channelName: String, userName: String?) {
        try {
            val info = MockAliRtcAuthInfo.mockAuthInfo(
                channelName, MockAliRtcAuthInfo.createUserId(channelName, userName)
            )
            val rtcAuthInfo = RTCAuthInfo()
            rtcAuthInfo.data = RTCAuthInfo.RTCAuthInfo_Data()
            rtcAuthInfo.data.appid = info.appId
            rtcAuthInfo.data.userid = info.userId
            rtcAuthInfo.data.nonce = info.nonce
            rtcAuthInfo.data.timestamp = info.timestamp
            rtcAuthInfo.data.token = info.token
            rtcAuthInfo.data.gslb = info.gslb
            rtcAuthInfo.data.ConferenceId = info.channelId
            showAuthInfo(channelName, rtcAuthInfo, userName)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
    }

    /**
     * Everything VideoCallActivity needs is passed as extras; deviceCode!! needs a current child.
     */
    private fun showAuthInfo(channelName: String, rtcAuthInfo: RTCAuthInfo, userName: String?) {
        val intent = Intent(activity, VideoCallActivity::class.java)
        val bundle = Bundle()
        bundle.putString("username", userName)
        bundle.putString("channel", channelName)
        bundle.putSerializable("rtcAuthInfo", rtcAuthInfo)
        bundle.putBoolean("isNeedPlay", true)
        bundle.putString("childId", arguments?.getString("childId"))
        bundle.putInt("roomType", this.roomType)
        bundle.putString("photo", UserToken.currentChild?.photo)
        bundle.putString("deviceCode", UserToken.currentChild?.deviceCode!!)
        bundle.putInt("limit", mLimit)
        // Resetting mLimit after it is read means the next call has no limit unless getCallControl
        // sets one again.
        mLimit = -1
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun initView() {
        binding?.tvChildName?.text = "与${arguments?.getString("name")}的通话"
    }

    /**
     * The "content" extra is PhoneState JSON, and "msgType" is read but not used below.
     */
    inner class PhoneStateReceiver : BroadcastReceiver() {
        override fun onReceive(content: Context, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "message.phone.state" -> {
                        val phoneState = it.getStringExtra("msgType")
                        val remind = it.getStringExtra("content")

                        // job is lateinit and is only assigned in call(), so a broadcast that
                        // arrives before any call has been placed is ignored.
                        if (!::job.isInitialized) return@let
                        // Cancelling the delayed job keeps the call screen from being opened twice
                        // for one call.
                        job.cancel()
                        hideLoading()
                        val phone = GsonUtils.fromJson(remind, PhoneState::class.java)
                        // A busy reply frees the state and shows the remind text; any other reply
                        // opens the call screen at once on the stored channelid.
                        if (phone.phoneState == getString(R.string.busy_state)) {
                            Message.setPhoneState("free")
                            showToastLong(phone.remind)
                        } else {
                            startVideoCallActivity(
                                channelid,
                                if (UserToken.currentChild?.relationName.isNullOrEmpty()) "其他家长" else UserToken.currentChild?.relationName)
                        }
                    }
                }
            }
        }
    }
}
