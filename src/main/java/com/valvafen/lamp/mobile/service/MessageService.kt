/*
 * Receives device messages over an MQTT subscription and turns each one into a notification, a
 * local broadcast, a dialog or an incoming-call screen. Both onCreate and onStartCommand run
 * initMessageSocket, which connects the client and subscribes once to the topic from
 * MessageSubject.deviceMsg, guarded by the shared isSubscribeMsg flag. Every incoming payload
 * first triggers an HTTP login-status check: a nonzero code clears the stored session and opens
 * the login screen, otherwise handleMessage parses the JSON and dispatches on msgType on the main
 * thread. Companion fields such as notifyId, callId, roomNumber and the authorization-dialog keys
 * are shared across all messages and exposed to Java callers through JvmStatic accessors.
 */
package com.valvafen.lamp.mobile.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.constant.MsgConst
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.data.message.ZlzpMqtt
import com.valvafen.lamp.mobile.data.model.ChildMsg
import com.valvafen.lamp.mobile.data.model.PhoneState
import com.valvafen.lamp.mobile.data.model.PhoneStateMsg
import com.valvafen.lamp.mobile.data.model.ReqSendMsg
import com.valvafen.lamp.mobile.data.model.RoomNumber
import com.valvafen.lamp.mobile.data.model.SocketMessage
import com.valvafen.lamp.mobile.data.model.StatusMsg
import com.valvafen.lamp.mobile.http.HttpHandle
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.alivcrtc.login.AliVideoHang
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.VideoCallActivity
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.MessageUtils
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.data.network.HttpManager
import com.valvafen.mvvm.util.SimpleLogUtils
import com.valvafen.mvvm.util.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs as a started service only: onBind returns null, so nothing binds to it and all outside
 * interaction goes through the companion members.
 */
class MessageService : Service() {

    companion object {
        /**
         * Remembers the topic subscribed by initMessageSocket, so stopService and onDestroy
         * unsubscribe the same topic; it stays empty until the first init.
         */
        private var messageTopic = ""

        /**
         * Id of the latest call-style notification, set when showNotification handles a
         * "roomNumber" type; -1 means no call notification has been posted yet.
         */
        @JvmStatic
        var callId = -1
        /**
         * Receives the call notification id that a "refuseTalk" notification cancelled.
         */
        @JvmStatic
        var cancelId: Int = 0
        /**
         * Details of the latest incoming call, parsed and timestamped in the "roomNumber" branch
         * and set back to null whenever a "refuseTalk" notification is built.
         */
        @JvmStatic
        var roomNumber: RoomNumber? = null

        /**
         * Together with currentChildId, identifies the authorization dialog now on screen, so a
         * repeated request for the same child and type does not open a second one; -1 and "" mean
         * no dialog is showing.
         */
        @JvmStatic
        var currentType = -1
        @JvmStatic
        var currentChildId = ""

        /**
         * Next notification id, also used as the PendingIntent request code; it starts at 1 and
         * goes up by one after every showNotification, so the first notification uses 1 and the
         * next uses 2.
         */
        @JvmStatic
        var notifyId: Int = 1

        @JvmStatic
        fun startService(context: Context) {
            // Each start reaches onStartCommand, which runs initMessageSocket again; the
            // isSubscribeMsg flag keeps this from adding a second subscription.
            val intent = Intent(context, MessageService::class.java)
            context.applicationContext.startService(intent)
        }

        @JvmStatic
        fun stopService(context: Context) {
            // Unsubscribes the shared topic and clears the flag, which lets a later
            // initMessageSocket subscribe afresh.
            ZlzpMqtt.unsubscribe(MessageService.messageTopic)
            MessageSubject.isSubscribeMsg = false
        }

        /**
         * Posts a message to a child device over HTTP on the IO dispatcher; the childId default is
         * read from UserToken at call time, and the device topic is derived from it with
         * MessageSubject.sendDeviceMsg.
         */
        @JvmStatic
        fun sendMessage(msgType: String, msg: String, childId: String = UserToken.childId) {
            GlobalScope.launch(IO) {
                val res = HttpHandle.safeApiCall {
                    val api = HttpManager.getInstance().getRetrofit().create(ApiService::class.java)
                    val req = ReqSendMsg(childId, MessageSubject.sendDeviceMsg(childId), msgType, content = msg)
                    api.sendMessage(req)
                }
                when (res) {
                    is Result.Success -> {
                        val response = res.data
                        // A code of 0 counts as success and shows nothing; any other code shows
                        // the server's msg text.
                        if (response.code != 0) {
                            // The coroutine runs on IO, so the toast is switched to the main
                            // thread.
                            withContext(Main) {
                                ToastUtils.showShort(Utils.getApp(), response.msg)
                            }
                        }
                    }
                    is Result.Error -> {
                        withContext(Main) {
                            ToastUtils.showShort(Utils.getApp(), res.exception.message)
                        }
                    }
                    else -> {}
                }
            }
        }

        @JvmStatic
        fun cancelCallNotification() {
            // -1 means no call notification was ever posted, so there is nothing to cancel.
            if (callId == -1) return
            NotificationUtils.cancel(callId)
        }

        /**
         * Posts one notification on a high-importance channel under the id notifyId. A
         * "roomNumber" type becomes a call-category notification with an optional full-screen
         * intent and a one-minute timeout, and "refuseTalk" cancels the pending call notification
         * and expires after ten seconds. Without a pendingIntent, tapping sends a
         * "notify.click.action" broadcast carrying msgType and msgContent.
         */
        fun showNotification(
            title: String, content: String, msgType: String,
            msgContent: String, pendingIntent: PendingIntent? = null, fullScreenPendingIntent: PendingIntent? = null
        ) {
            val channelId = "lamp.notify"
            val channelName = "智能台灯通知"
            // The id is read once on entry; notifyId is only incremented at the end, after notify
            // has been called.
            val previousId = notifyId

            val channelConfig = NotificationUtils.ChannelConfig(channelId, channelName, NotificationManagerCompat.IMPORTANCE_HIGH)
            // Public lockscreen visibility lets the notification text appear on the lock screen.
            channelConfig.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            NotificationUtils.notify(previousId, channelConfig) {
                with(it) {
                    setContentTitle(title)
                    setContentText(content)
                    setSmallIcon(R.drawable.ic_logo)
                    if (msgType == "roomNumber") {
                        // Records this notification's id so a later "refuseTalk" or
                        // cancelCallNotification can remove it.
                        callId = notifyId
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setCategory(NotificationCompat.CATEGORY_CALL)
                        fullScreenPendingIntent?.also {
                            setFullScreenIntent(it, true)
                        }
                        // 60 * 1000 = 60000 ms, so an unanswered call notification disappears
                        // after one minute.
                        setTimeoutAfter(60 * 1000L)
                    } else if (msgType == "refuseTalk") {
                        if (callId != -1) {
                            // Removes the ringing call notification before the ended-call notice
                            // is shown; callId itself keeps its old value.
                            NotificationUtils.cancel(callId)
                            cancelId = callId
                        }
                        // 10 * 1000 = 10000 ms, so the ended-call notice clears itself after ten
                        // seconds.
                        setTimeoutAfter(10 * 1000L)
                        roomNumber = null
                    }
                    if (pendingIntent != null) {
                        setContentIntent(pendingIntent)
                    } else {
                        // From Android 12 (API 31) a PendingIntent must declare its mutability, so
                        // FLAG_IMMUTABLE is added there; older versions use FLAG_UPDATE_CURRENT
                        // alone.
                        val intent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Using notifyId as the request code keeps each notification's
                            // PendingIntent distinct, so FLAG_UPDATE_CURRENT does not overwrite
                            // the extras of an earlier notification that has the same action.
                            PendingIntent.getBroadcast(
                                Utils.getApp(), notifyId, Intent("notify.click.action")
                                    .putExtra("msgType", msgType)
                                    .putExtra("msgContent", msgContent),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                Utils.getApp(), notifyId, Intent("notify.click.action")
                                    .putExtra("msgType", msgType)
                                    .putExtra("msgContent", msgContent),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                        setContentIntent(intent)
                    }
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setAutoCancel(true)
                }
            }
            // Advances the id so the next notification does not replace this one.
            ++notifyId
        }
    }


    override fun onCreate() {
        super.onCreate()
        initMessageSocket()
    }

    /**
     * Runs init on every start as well, so a topic that was empty during onCreate can still be
     * subscribed on a later start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initMessageSocket()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors stopService so that a recreated service subscribes again.
        ZlzpMqtt.unsubscribe(messageTopic)
        MessageSubject.isSubscribeMsg = false
    }

    private fun initMessageSocket() {
        // The broker URL is taken from a system property, with a built-in default when the
        // property is missing.
        ZlzpMqtt.init(System.getProperty("lamp.mqtt.url", "tcp://203.0.113.10:1813"))

        // The topic is read again on each call; an empty topic skips the subscription.
        messageTopic = MessageSubject.deviceMsg
        if (messageTopic.isNotEmpty() && !MessageSubject.isSubscribeMsg) {
            // The flag is set before subscribing, so a second init arriving meanwhile does not
            // subscribe twice.
            MessageSubject.isSubscribeMsg = true
            ZlzpMqtt.subscribeMsg(messageTopic) { topic, message ->
                val msg = message.toString()
                SimpleLogUtils.d("Main.ZlzpMqtt", "topic = $topic, msg = $msg")
                // Each message gets its own coroutine, so the login check and handling never block
                // the MQTT callback.
                GlobalScope.launch {
                    // 先校验登录状态，登录失效则退出到登录页
                    val res = HttpHandle.safeApiCall {
                        val api= HttpManager.getInstance().getRetrofit().create(ApiService::class.java)
                        api.checkLoginStatus()
                    }
                    // Only a successful response with a nonzero code logs the user out; a failed
                    // request falls through to handleMessage, so messages are still handled when
                    // the check cannot reach the server.
                    if (res is Result.Success && res.data.code != 0) {
                        UserToken.token = ""
                        UserToken.userInfo = null
                        UserToken.parentId = ""
                        UserToken.currentChild = null
                        // Removes the saved child position and the version key along with the
                        // in-memory session fields.
                        KVUtils.getInstance().removeValueForKey(MainViewModel.CURRENT_CHILD_POS)
                        KVUtils.getInstance().removeValueForKey("up_app_version_key")
                        // 取消消息订阅
                        MessageService.stopService(this@MessageService)
                        val bundle = Bundle()
                        // The "login.lost.action" extra lets the login screen know it was opened
                        // because the session expired.
                        bundle.putString("action", "login.lost.action")
                        ActivityUtils.startActivity(bundle, LoginActivity::class.java)
                        // Finishing every other activity leaves the login screen as the only one
                        // open.
                        ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                    } else {
                        handleMessage(msg)
                    }

                }

            }
        }
    }

    /**
     * Parses the payload as a SocketMessage, then handles it inside a main-thread coroutine. The
     * try only covers parsing and launching; exceptions thrown inside the coroutine, such as a
     * failed nested parse, are printed by the CoroutineExceptionHandler.
     */
    fun handleMessage(msg: String) {
        try {
            val msgContent = GsonUtils.fromJson(msg, SocketMessage::class.java)
            Log.d("debugt", "type = ${msgContent.msgType}, msg = ${msgContent.content}")
            GlobalScope.launch(Main + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                // The top activity is captured once and used by several branches to choose a
                // context, show dialogs or finish call screens.
                val acti = ActivityUtils.getTopActivity()
                when (msgContent.msgType) {
                    "submitWork" -> {
                        // Tapping opens CheckWorkActivity, with NEW_TASK because the intent is
                        // started from a PendingIntent; the request code notifyId is the same id
                        // the notification will be posted under.
                        showNotification(
                            "提交作业", "孩子提交了新的作业，快来检查吧！",
                            msgContent.msgType, msgContent.content, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(
                                    Utils.getApp(), notifyId, Intent(
                                        Utils.getApp(),
                                        CheckWorkActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("msgType", msgContent.msgType),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                PendingIntent.getActivity(
                                    Utils.getApp(), notifyId, Intent(
                                        Utils.getApp(),
                                        CheckWorkActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("msgType", msgContent.msgType),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                        )
                    }
                    "requestCheck" -> {
                        // Same PendingIntent setup as "submitWork", differing only in the text and
                        // the msgType extra.
                        showNotification(
                            "请求检查作业", "孩子叫你来检查作业，快来看看吧！",
                            msgContent.msgType, msgContent.content, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(
                                    Utils.getApp(), notifyId, Intent(
                                        Utils.getApp(),
                                        CheckWorkActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("msgType", msgContent.msgType),
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            } else {
                                PendingIntent.getActivity(
                                    Utils.getApp(), notifyId, Intent(
                                        Utils.getApp(),
                                        CheckWorkActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("msgType", msgContent.msgType),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                        )
                    }
                    "roomNumber" -> {
                        // Stores the call globally and stamps the time it arrived; if the content
                        // parses to null, the !! reads below throw and the exception handler
                        // prints the error.
                        roomNumber = GsonUtils.fromJson(msgContent.content, RoomNumber::class.java)
                        roomNumber?.let {
                            it.timestamp = System.currentTimeMillis()
                        }
                        val name = roomNumber!!.senderName
                        val roomId = roomNumber!!.number
                        val child = roomNumber!!.senderId

                        // The phone counts as busy when a call screen is already on top, otherwise
                        // as free.
                        if (acti is AliVideoHang || acti is VideoCallActivity) {
                            Message.phoneState = "busy"
                        } else {
                            Message.phoneState = "free"
                        }
                        val phoneState = PhoneState(Message.phoneState)
                        // A busy phoneCallState overrides the state worked out from the screen.
                        if (Message.phoneCallState == "busy") {
                            phoneState.phoneState = "busy"
                        }
                        val stateJson = GsonUtils.toJson(phoneState)

                        val message = PhoneStateMsg("", "phoneState", "", stateJson)
                        // Replies on the caller's device topic with the current phone state,
                        // whether or not the call screen is opened.
                        ZlzpMqtt.sendMsg(
                            MessageSubject.sendDeviceMsg(child),
                            GsonUtils.toJson(message),
                            null
                        )

                        // Stops when either state equals the busy_state string resource, so no
                        // second call screen opens.
                        if (Message.phoneState == getString(R.string.busy_state) || Message.phoneCallState == getString(R.string.busy_state)) return@launch
                        // In the foreground the top activity starts the call screen; otherwise the
                        // application context is used, which needs NEW_TASK.
                        val context = if (AppUtils.isAppForeground()) {
                            acti
                        } else {
                            Utils.getApp()
                        }

                        val intent = Intent(context, AliVideoHang::class.java)
                        if (!AppUtils.isAppForeground()) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtra("name", name)
                            .putExtra("roomId", roomId)
                            .putExtra("child", child)
                            .putExtra("photo", roomNumber?.photo)
                            .putExtra("deviceCode", roomNumber?.deviceCode ?: "")

                        // In the background on API 23 and above, the call screen is only started
                        // when overlay permission is granted; without it, nothing is opened here.
                        if (!AppUtils.isAppForeground()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (Settings.canDrawOverlays(this@MessageService)) {
                                    context.startActivity(intent)
                                }
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }

                    }
                    "refuseTalk" -> {
                        // Sets the shared flag that marks the call as refused by the receiver.
                        MsgConst.IS_RECEIVER_REFUSE = true
                        val childMsg =
                            GsonUtils.fromJson(msgContent.content, ChildMsg::class.java)
                        showNotification(
                            "结束通话", "${childMsg.childName}结束了通话！",
                            msgContent.msgType,
                            msgContent.content
                        )
                        Message.phoneState = "free"
                        // A caller still waiting on VideoCallActivity is closed, and an incoming
                        // AliVideoHang screen is closed with finishFromDevice, each with its own
                        // toast.
                        if (acti is VideoCallActivity) {
                            acti.finish()
                            ToastUtils.showShort(this@MessageService, "对方未接听")
                        } else if (acti is AliVideoHang) {
                            acti.finishFromDevice()
                            ToastUtils.showShort(this@MessageService, "对方已取消")
                        }
                    }
                    "requestAuthorization" -> {
                        // The notification is always posted; the dialog below is only shown while
                        // the app is in the foreground and an activity is on top.
                        val statusMsg =
                            GsonUtils.fromJson(msgContent.content, StatusMsg::class.java)
                        showNotification(
                            "授权请求", statusMsg.msg,
                            msgContent.msgType, msgContent.content
                        )
                        // Builds the reply text in advance from the parent's name and the request
                        // type.
                        val parentMsg =
                            statusMsg.copy(msg = "${MessageUtils.parentName}同意了你${MessageUtils.getRequestName(statusMsg.type)}的权限请求!")
                        if (AppUtils.isAppForeground()) {
                            if (acti == null) return@launch
                            // Returns early when a dialog for the same child and type is already
                            // open.
                            if (currentChildId == statusMsg.childId && currentType == statusMsg.type) return@launch
                            currentType = statusMsg.type
                            currentChildId = statusMsg.childId

                            val middle = statusMsg.msg
                            // The listener passed in the negative slot sends
                            // requestAuthorizationAck with parentMsg to the requesting child.
                            val negativeButtonClickListener: View.OnClickListener? = View.OnClickListener {
                                val msg = GsonUtils.toJson(parentMsg)
                                sendMessage("requestAuthorizationAck", msg, statusMsg.childId)
                            }
                            val dialog = DialogUtils.simpleDialog(acti, "授权请求", middle, "取消授权", "同意授权", negativeButtonClickListener, null, true, false)
                            // Clearing the keys on dismiss allows the same request to open a
                            // dialog again later.
                            dialog.setOnDismissListener {
                                currentChildId = ""
                                currentType = -1
                            }
                            dialog.show()
                        }
                    }
                    "statusChange" -> {
                        showNotification(
                            "设备状态变化", "设备状态发生变化！",
                            msgContent.msgType, msgContent.content
                        )
                        // Screens listening locally for "message.device.status.change" refresh
                        // after the notification is posted.
                        LocalBroadcastManager.getInstance(this@MessageService)
                            .sendBroadcast(
                                Intent("message.device.status.change")
                                    .putExtra("msgType", "statusChange")
                            )
                    }
                    "loginCheckAck" -> {
                        // "loginCheckAck" and "qrCheckAck" share the "message.qr.check" action;
                        // receivers tell them apart by the msgType extra.
                        val intent = Intent("message.qr.check")
                        intent.putExtra("msgType", msgContent.msgType)
                        intent.putExtra("content", msgContent.content)
                        LocalBroadcastManager.getInstance(this@MessageService).sendBroadcast(intent)
                    }
                    "qrCheckAck" -> {
                        val intent = Intent("message.qr.check")
                        intent.putExtra("msgType", msgContent.msgType)
                        intent.putExtra("content", msgContent.content)
                        LocalBroadcastManager.getInstance(this@MessageService).sendBroadcast(intent)
                    }
                    "phoneState" -> {
                        // Phone-state replies from devices are forwarded unchanged to local
                        // listeners on "message.phone.state".
                        val intent = Intent("message.phone.state")
                        intent.putExtra("msgType", msgContent.msgType)
                        intent.putExtra("content", msgContent.content)
                        LocalBroadcastManager.getInstance(this@MessageService).sendBroadcast(intent)
                    }
                    "sittingPositionError" -> {
                        // No PendingIntent is given, so a tap sends the default
                        // "notify.click.action" broadcast.
                        showNotification(
                            "坐姿不达标", "孩子坐姿不达标，快去提醒他一下吧！",
                            msgContent.msgType, msgContent.content
                        )
                    }
                }
            }

        } catch (e: Exception) {
            // Catches parse failures of the outer payload; messages with unknown types fall
            // through the when block and are ignored without error.
            e.printStackTrace()
        }
    }
}
