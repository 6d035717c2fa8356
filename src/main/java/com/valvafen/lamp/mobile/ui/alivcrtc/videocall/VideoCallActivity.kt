/*
 * Runs one audio or video call screen: it reads the call parameters from the launching intent,
 * passes them to AlivcVideoCallView to join the channel, and reacts to its leave, remote-hangup
 * and limit callbacks. Phone state in Message is set busy on create and free when a leave callback
 * fires. A per-call time limit runs through limitHandler: LIMIT warns the user and schedules
 * FINISH, which closes the screen. onDestroy leaves the channel, reports a call record and may
 * send a refusal. A headset receiver locks the speaker toggle while a headset is plugged in.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.videocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.constant.MsgConst
import com.valvafen.lamp.mobile.data.model.RefuseVideo
import com.valvafen.lamp.mobile.data.model.ReportRecord
import com.valvafen.lamp.mobile.data.repository.CallViewModel
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.alivcrtc.bean.RTCAuthInfo
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.StringUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class VideoCallActivity : Hilt_VideoCallActivity(), View.OnClickListener {
    private var mCopyTv: TextView? = null
    var photo: String? = null
    private var mTitleTv: TextView? = null
    var alivcVideoCallView: AlivcVideoCallView? = null
    private var mRtcAuthInfo: RTCAuthInfo? = null
    var displayName: String? = null
    var channel: String? = null
    var childId: String? = null
    var deviceCode: String? = null
    private var isAudioOnly = false
    var isNeedPaly = false
    /**
     * Call time limit in seconds, read from the "limit" extra; -1, also used when the extra is
     * absent, means onLimitTrigger arms nothing. A value of 300 schedules LIMIT after 300000 ms.
     */
    private var mLimit = -1
    private var viewModel: CallViewModel? = null
    private var mainViewModel: MainViewModel? = null
    /**
     * Start time for the call record; onDestroy dereferences it with !!, so it relies on onCreate
     * having run.
     */
    private var beginDate : Long ?= null
    private var fromNotify = false
    /**
     * Message codes for limitHandler: LIMIT shows the warning, FINISH closes the screen.
     */
    private val LIMIT = 1000
    private val FINISH = 1001
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aliyun_video_call_main)
        getIntentData()
        mTitleTv = findViewById(R.id.tv_title)
        mCopyTv = findViewById(R.id.tv_copy)
        alivcVideoCallView = findViewById(R.id.alivc_videocall_view)
        // getIntentData must already have run, because auth receives the fields it fills.
        alivcVideoCallView?.auth(displayName, channel, mRtcAuthInfo, isAudioOnly, isNeedPaly, photo ,fromNotify)
        mCopyTv?.setOnClickListener(this)
        alivcVideoCallView?.setAlivcVideoCallNotifyListner(object : AlivcVideoCallView.AlivcVideoCallNotifyListner {
            override fun onLeaveChannel() {
                Message.setPhoneState("free")
                // A call that never connected is reported as refused before closing.
                // finish() waits for the server reply so the message goes out while the screen is
                // still alive; a failed reply closes it too.
                if (!alivcVideoCallView!!.connectStatue) {
                    val refuseVideo = RefuseVideo(
                        roomNumber = channel
                    )
                    mainViewModel!!.sendHttpMsg("refuseTalk", GsonUtils.toJson(refuseVideo))
                        .observe(this@VideoCallActivity){
                            handleResult(it, success = {
                                finish()
                            }, error = {
                                finish()
                            })
                        }
                } else {
                    finish()
                }
            }

            // The remote side hung up. The toast is posted to the UI thread because this callback
            // may arrive on another thread; the screen then closes.
            override fun onAnotherLeaveChannel() {
                ThreadUtils.runOnUiThread {
                    showToastShort("对方已挂断")
                }
                Message.setPhoneState("free")
                finish()
            }

            override fun onLimitTrigger() {
                if (mLimit != -1) {
                    // Long multiplication turns seconds into the millisecond delay.
                    limitHandler.sendEmptyMessageDelayed(LIMIT, mLimit * 1000L)
                }
            }
        })
        mTitleTv?.let {
            it.text = String.format(resources.getString(R.string.str_channel_code), channel)
        }
        beginDate = System.currentTimeMillis()
        viewModel = ViewModelProvider(this)[CallViewModel::class.java]
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        // Stays busy until a leave callback sets it to free; onDestroy does not reset it.
        Message.setPhoneState("busy")
        //注册广播
        receiver = HandSetReceiver()
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(receiver, intentFilter)

    }

    private fun getIntentData() {
        val extras = intent.extras
        if (extras != null) {
            displayName = extras.getString("username")
            channel = extras.getString("channel")
            mRtcAuthInfo = extras.getSerializable("rtcAuthInfo") as RTCAuthInfo?
            childId = extras.getString("childId")
            // Only roomType 1 gives video; any other value, including a missing extra read as 0,
            // gives audio only.
            isAudioOnly = extras.getInt("roomType") != 1
            isNeedPaly = extras.getBoolean("isNeedPlay",false)
            photo = extras.getString("photo")
            deviceCode = extras.getString("deviceCode")
            fromNotify = extras.getBoolean("fromNotify",false)
            mLimit = extras.getInt("limit", -1)
        }
    }

    override fun onDestroy() {
        // Drops any pending LIMIT or FINISH message, so no finish() runs after destroy.
        limitHandler.removeCallbacksAndMessages(null)
        alivcVideoCallView?.leave()
        // Status is 1 when connected and 3 otherwise; duration is the view's time only when
        // connected, else 0; media type is 2 for audio and 1 for video. childId!! throws if the
        // extra was missing.
        val reportRecord = ReportRecord(
            beginDate!!,
            childId!!,
            if (alivcVideoCallView!!.connectStatue) 1 else 3,
            if (alivcVideoCallView!!.connectStatue) alivcVideoCallView!!.time else 0,
            if (isAudioOnly) 2 else 1,
            deviceCode ?: "",
            channel
        )
        viewModel!!.reportCallRecord(reportRecord, {
        }, {
            Log.d("debugt", "error report = ${it?.message}")
        })
        // 发送拒绝的消息
        if (!alivcVideoCallView!!.connectStatue) {
            val refuseVideo = RefuseVideo(
                roomNumber = channel
            )
            // When MsgConst.IS_RECEIVER_REFUSE is set, no refusal is sent.
            if (!MsgConst.IS_RECEIVER_REFUSE) {
                mainViewModel!!.sendMsg("refuseTalk", GsonUtils.toJson(refuseVideo))
            }
        }
        // Cleared on every destroy, so the next call starts with the flag unset.
        MsgConst.IS_RECEIVER_REFUSE = false
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun returnRoom() {
        viewModel!!.returnRoom(childId, {
        }, {
            Log.d("debugt", "error = ${it?.message}")
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_copy -> StringUtil.clipChannelId(channel, this)
        }
    }

    /**
     * Set in onPause so that onResume calls resetSpeaker only when returning from a pause, not on
     * the first resume.
     */
    var hasPause = false
    override fun onResume() {
        super.onResume()
        alivcVideoCallView?.let {
            if (hasPause) {
                it.resetSpeaker()
            }
        }
        hasPause = false
    }

    override fun onPause() {
        super.onPause()
        hasPause = true
        alivcVideoCallView?.let {
            if (!it.leave) {
                it.speakerOn
            }
        }
    }

    /**
     * Bound to the main looper, so finish() and the toast run on the UI thread.
     */
    private val limitHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            if (msg.what == LIMIT) {
                // The screen closes five seconds after the warning toast.
                sendEmptyMessageDelayed(FINISH, 5_000L)
                showToastShort("已超过当月通话时长，通话即将挂断")
            } else if (msg.what == FINISH) {
                finish()
            }
        }
    }
    /**
     * Delegates to the call view so that an incoming phone call can end this session.
     */
    fun leaveFromPhoneCall() {
        alivcVideoCallView?.leaveFromPhoneCall()
    }
    private lateinit var receiver: HandSetReceiver

    inner class HandSetReceiver : BroadcastReceiver() {
        /**
         * Remembers whether hands-free was selected when a headset was plugged in, so the choice
         * can be restored when it is unplugged.
         */
        private var isSelect = false
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action ==
                Intent.ACTION_HEADSET_PLUG &&
                intent.hasExtra("state")
            ) {
                // For ACTION_HEADSET_PLUG, a state of 0 means unplugged and 1 means plugged in. On
                // unplug the toggle is re-enabled and its earlier selection restored. On plug-in
                // the selection is saved, then cleared and disabled.
                if (intent.getIntExtra("state", 0) == 0) {
                    alivcVideoCallView?.alivcControlView?.setHandfreeEnable(true)
                    alivcVideoCallView?.alivcControlView?.handfree?.isSelected = isSelect
                } else if (intent.getIntExtra("state", 0) == 1) {
                    isSelect = alivcVideoCallView?.alivcControlView?.handfree?.isSelected == true
                    alivcVideoCallView?.alivcControlView?.handfree?.isSelected = false
                    alivcVideoCallView?.alivcControlView?.setHandfreeEnable(false)
                }
            }
        }
    }
    /**
     * The back press is swallowed, so the screen closes only through the finish() calls here.
     */
    override fun onBackPressed() {
        return
    }
}
