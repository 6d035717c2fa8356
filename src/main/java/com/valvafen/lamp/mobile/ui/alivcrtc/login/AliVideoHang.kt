/*
 * Runs the incoming video call screen, which shows over the lock screen, plays a ringtone and
 * marks the phone state busy until the user answers or refuses. The timeout, finishFromDevice,
 * finishByService and a permission denial all simulate a tap on the hang-off button, so they share
 * one refusal path. That path sends a refuseTalk message, reports a call record, finishes and sets
 * the phone state back to free. Answering checks the network and permissions, builds RTC auth info
 * locally, starts VideoCallActivity and then finishes this screen. finish and onDestroy both
 * cancel the timeout timer, and onDestroy also stops the ringtone.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.login

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.constant.MsgConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.RefuseVideo
import com.valvafen.lamp.mobile.data.model.ReportRecord
import com.valvafen.lamp.mobile.data.repository.CallViewModel
import com.valvafen.lamp.mobile.databinding.ActivityAliVideoHangBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.alivcrtc.bean.RTCAuthInfo
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.MockAliRtcAuthInfo
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.NetworkUtils
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.SpHistoryUtils
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.VideoCallActivity
import com.valvafen.lamp.mobile.utils.MediaPlayerUtil
import dagger.hilt.android.AndroidEntryPoint
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Timer
import java.util.TimerTask

//视频来电页面
@AndroidEntryPoint(BaseActivity::class)
class AliVideoHang : Hilt_AliVideoHang() {
    var binding: ActivityAliVideoHangBinding? = null

    val viewModel: MainViewModel by viewModels()
    val callViewModel: CallViewModel by viewModels()

    var photo: String? = null
    var child: String? = null


    var roomid: String? = null

    var beginDate = 0L
    /**
     * Created eagerly. cancel sets it to null, so later scheduleTimeout or cancel calls become
     * no-ops through the safe calls.
     */
    private var timer: Timer? = Timer()
    private val TIMEOUT_MILLS: Long = 60000//60秒
    private lateinit var deviceCode: String
    override fun onCreate(savedInstanceState: Bundle?) {
        //显示在锁屏页面
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onCreate(savedInstanceState)
        MessageService.roomNumber = null
        binding = ActivityAliVideoHangBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        deviceCode = intent.getStringExtra("deviceCode") ?: ""
        // Epoch milliseconds when ringing began. It is later sent as beginDate in the call record.
        beginDate = Date().time
        child = intent.getStringExtra("child")

        // A missing or empty child extra falls back to the logged-in child's id; refuse repeats
        // the same fallback before sending.
        if (child == null || child!!.isEmpty())
            child = UserToken.childId
        initView()
        // If initView already finished because roomId was missing, finish has nulled the timer and
        // this schedules nothing.
        scheduleTimeout()
        initAudioTip()
        //设置手机状态
        Message.setPhoneState("busy")
    }

    fun scheduleTimeout() {
        // The single task instance can be scheduled only once, and a cancelled Timer rejects new
        // tasks, so this is meant to run once per screen.
        timer?.schedule(task, TIMEOUT_MILLS)
    }

    /**
     * 取消掉超时
     */
    fun cancel() {
        try {
            // purge is called after cancel and the field is nulled, so onDestroy calling this
            // again after finish does nothing.
            timer?.cancel()
            timer?.purge()
            timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 由设备端取消
     */
    fun finishFromDevice() {
        binding?.ivHangOff?.callOnClick()
    }

    //接听前检查并申请通话所需权限
    private fun requestPermissionBeforeHang() {
        // BLUETOOTH_CONNECT (index 4) is a runtime permission from Android 12 on, so it replaces
        // the older BLUETOOTH (index 3) there. The microphone, camera and phone-state permissions
        // are required on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The call screen is started before this one finishes, and finish
                            // cancels the timer so the timeout cannot refuse a call that was
                            // answered.
                            joinChannel()
                            finish()
                        }

                        override fun onDenied() {
                            // A denied permission is handled exactly like the user refusing the
                            // call.
                            binding?.ivHangOff?.callOnClick()
                        }
                    })
                    .request()
            } else {
                joinChannel()
                finish()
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
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            joinChannel()
                            finish()
                        }

                        override fun onDenied() {
                            binding?.ivHangOff?.callOnClick()
                        }
                    })
                    .request()
            } else {
                joinChannel()
                finish()
            }
        }

    }

    /**
     * Runs on the Timer's background thread, so the simulated tap is posted to the UI thread
     * before touching views.
     */
    var task: TimerTask = object : TimerTask() {
        override fun run() {
            runOnUiThread {
                binding?.ivHangOff?.callOnClick()
            }
        }
    }

    var mediaPlayerUtil = MediaPlayerUtil(this)

    private fun initAudioTip() {
        // Plays the call_tip_audio resource until onDestroy calls endAudio.
        mediaPlayerUtil.create(R.raw.call_tip_audio, true)
        mediaPlayerUtil.startAudio()
    }


    private fun initView() {
        roomid = intent.getStringExtra("roomId")
        photo = intent.getStringExtra("photo")
        // The error drawable covers a null or failed photo URL; CircleCrop gives a round avatar.
        Glide.with(this)
            .load(photo)
            .transform(CenterCrop(), CircleCrop())
            .error(R.drawable.ic_head_photo_eg)
            .into(binding!!.ivHead)
        // Without a room id there is nothing to join or refuse, so the screen closes before any
        // button handler is installed.
        if (roomid == null) {
            showToastShort("接入失败")
            finish()
            return
        }
        binding?.apply {
            tvUserName.text = intent.getStringExtra("name")
            ivHangOff.clickDelay {
                refuse()
                finish()
                Message.setPhoneState("free")
            }
            ivHangOn.clickDelay {
                // When offline, the screen closes and the phone state is reset without sending a
                // refusal or a call record.
                if (!NetworkUtils.isNetworkAvailable(this@AliVideoHang)) {
                    showToastShort("网络连接出现问题")
                    finish()
                    Message.setPhoneState("free")
                    return@clickDelay
                }
                requestPermissionBeforeHang()
            }

        }
    }


    /**
     * 拒接来电并通知对方
     */
    private fun refuse() {
        if (child == null || child!!.isEmpty())
            child = UserToken.childId
        // The peer is told which room was refused via the JSON-serialized RefuseVideo sent as the
        // message body.
        val msgCcontent = GsonUtils.toJson(
            RefuseVideo(
                roomNumber = roomid
            )
        )
        viewModel.sendMsg("refuseTalk", msgCcontent, child!!)
        report()

    }

    /**
     * 未接来电记录
     */
    private fun report() {
        // Records the call as unanswered, using the ring start time from onCreate. Both result
        // callbacks are empty, so success or failure is ignored here.
        callViewModel.reportCallRecord(
            ReportRecord(
                status = 2,
                value = 0,
                type = 1,
                deviceCode = deviceCode,
                beginDate = beginDate,
                receiverId = child!!,
                roomNumber = roomid
            ), {}, {}
        )
    }

    /**
     * Indexed by position in requestPermissionBeforeHang, so reordering this array changes which
     * permissions are requested.
     */
    val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_CONNECT
    )

    private fun joinChannel() {
        // A relation name that is null or empty falls back to a generic label; for example, a
        // child with relationName "" is shown as "其他家长".
        val userName =
            if (UserToken.currentChild?.relationName == null || UserToken.currentChild?.relationName?.isEmpty() == true) {
                "其他家长"
            } else {
                UserToken.currentChild?.relationName
            }
        SpHistoryUtils.saveSearchHistory(this, roomid)

        if (roomid != null) {
            startVideoCallActivity(roomid!!, userName)
        }
    }

    private fun startVideoCallActivity(
        channelId: String,
        userName: String?,
    ) {
        try {
            // Auth info is generated locally from the channel id and a user id derived from the
            // channel and user name, then copied field by field into the serializable RTCAuthInfo.
            val aliRtcAuthInfo = MockAliRtcAuthInfo.mockAuthInfo(
                channelId,
                MockAliRtcAuthInfo.createUserId(
                    channelId,
                    userName
                )
            )
            val rtcAuthInfo = RTCAuthInfo()
            rtcAuthInfo.data = RTCAuthInfo.RTCAuthInfo_Data()
            rtcAuthInfo.data!!.appid = aliRtcAuthInfo.appId
            rtcAuthInfo.data!!.userid = aliRtcAuthInfo.userId
            rtcAuthInfo.data!!.nonce = aliRtcAuthInfo.nonce
            rtcAuthInfo.data!!.timestamp = aliRtcAuthInfo.timestamp
            rtcAuthInfo.data!!.token = aliRtcAuthInfo.token
            rtcAuthInfo.data!!.gslb = aliRtcAuthInfo.gslb
            rtcAuthInfo.data!!.ConferenceId = aliRtcAuthInfo.channelId

            showAuthInfo(channelId, rtcAuthInfo, userName)
        } catch (e: NoSuchAlgorithmException) {
            // On this exception no call screen is started, yet the caller still finishes this
            // activity.
            e.printStackTrace()
        }
    }

    /**
     * 携带鉴权信息跳转到视频通话页面
     */
    private fun showAuthInfo(
        channelId: String,
        rtcAuthInfo: RTCAuthInfo,
        userName: String?,
    ) {
        // This local intent shadows the activity's own intent, so the fromNotify extra below is
        // read through this@AliVideoHang.
        val intent = Intent(
            this,
            VideoCallActivity::class.java
        )
        val channelInfo = Bundle()
        channelInfo.putString(
            "username",
            userName
        )
        channelInfo.putString(
            "channel",
            channelId
        )
        channelInfo.putString(
            "childId",
            child
        )
        // Fixed values for this entry point: answering an incoming call uses no ringtone playback
        // and room type 1.
        channelInfo.putBoolean(
            "isNeedPlay",
            false
        )
        channelInfo.putInt(
            "roomType",
            1
        )
        channelInfo.putSerializable(
            "rtcAuthInfo",
            rtcAuthInfo
        )
        channelInfo.putString("photo", photo)
        channelInfo.putString("deviceCode", deviceCode)
        // Forwards whether this screen was opened from a notification.
        channelInfo.putBoolean("fromNotify", this@AliVideoHang.intent.getBooleanExtra("fromNotify", false))
        intent.putExtras(channelInfo)
        startActivity(intent)
    }


    override fun onDestroy() {
        mediaPlayerUtil.endAudio()
        cancel()
        super.onDestroy()
        // The incoming call notification is cleared after the screen is destroyed, whichever path
        // closed it.
        MessageService.cancelCallNotification()
    }

    override fun finish() {
        cancel()
        // Resets the shared refusal flag every time this screen closes, whether the call was
        // answered or refused.
        MsgConst.IS_RECEIVER_REFUSE = false
        super.finish()
    }


    // 屏蔽返回键
    override fun onBackPressed() {
    }

    fun finishByService() {
        // Same effect as finishFromDevice: the external caller triggers the full refusal path, not
        // just finish.
        binding?.ivHangOff?.callOnClick()
    }

}
