/*
 * Handles a tapped push notification that arrives through Umeng's vendor channel. onMessage reads
 * the "body" extra and checks the login status through ApiService on an IO coroutine. If the
 * server reports that the login is no longer valid, it clears the session state in UserToken and
 * KVUtils, stops MessageService and returns the user to LoginActivity. Otherwise it switches to
 * the main thread, where handleMessage parses the body as PushMsg. A "roomNumber" message opens
 * AliVideoHang with the call details, and any other message relaunches the app; every
 * handleMessage path finishes this activity.
 */
package com.valvafen.lamp.mobile.umeng

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.model.PushMsg
import com.valvafen.lamp.mobile.data.model.RoomNumber
import com.valvafen.lamp.mobile.http.HttpHandle
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.tools.PermissionTools
import com.valvafen.lamp.mobile.ui.alivcrtc.login.AliVideoHang
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.data.network.HttpManager
import com.valvafen.mvvm.util.SimpleLogUtils
import com.umeng.message.UmengNotifyClickActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MfrMessageActivity: UmengNotifyClickActivity() {
    private val TAG: String = "MfrMessageActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        intent?.let {
            val bundle = it.extras
            bundle?.let { b ->
                SimpleLogUtils.d(TAG, "bundle: $b")
            }

            val body = it.getStringExtra("body")
            SimpleLogUtils.d(TAG, "body: $body")
            GlobalScope.launch(Dispatchers.IO) {
                val result = HttpHandle.safeApiCall { HttpManager.getInstance().getRetrofit().create(ApiService::class.java).checkLoginStatus() }
                // Only a Success result with a code other than 0 logs the user out. An error
                // result, such as a network failure, goes to the else branch and the message is
                // still handled.
                if (result is Result.Success && result.data.code != 0) {
                    // login is no longer valid: clear the session and go back to login
                    UserToken.token = ""
                    UserToken.userInfo = null
                    UserToken.parentId = ""
                    UserToken.currentChild = null
                    KVUtils.getInstance().removeValueForKey(MainViewModel.CURRENT_CHILD_POS)
                    KVUtils.getInstance().removeValueForKey("up_app_version_key")
                    // Stops the background MessageService so it does not keep running once the
                    // session has been cleared.
                    MessageService.stopService(this@MfrMessageActivity)
                    val args = Bundle()
                    args.putString("action", "login.lost.action")
                    // Starts LoginActivity with the "login.lost.action" action, then finishes
                    // every other activity, which also closes this one.
                    ActivityUtils.startActivity(args, LoginActivity::class.java)
                    ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                } else {
                    // handleMessage starts activities, calls finish and shows toasts, so it is
                    // switched onto the main thread.
                    withContext(Dispatchers.Main) {
                        handleMessage(body)
                    }
                }
            }
        }
    }

    fun handleMessage(body: String?) {
        // pushMsg may be null; the branch condition below checks it, together with extra, before
        // msgType is read.
        val pushMsg = GsonUtils.fromJson<PushMsg>(body, PushMsg::class.java)
        // Parsed lazily, so the content is only parsed and dereferenced inside the "roomNumber"
        // branch.
        val roomNumber by lazy { GsonUtils.fromJson<RoomNumber>(pushMsg?.extra?.msgContent, RoomNumber::class.java) }
        if (pushMsg != null && pushMsg.extra != null && pushMsg.extra.msgType.equals("roomNumber")) {
            //call in...
            if (!SysConst.activityName.equals("VideoCallActivity") && !SysConst.activityName.equals("AliVideoHang")) {
                var id = roomNumber.number
                var senderId = roomNumber.senderId
                val intent: Intent = Intent(this, AliVideoHang::class.java)
                // A null timestamp skips the age check and passes fromNotify as false.
                if (roomNumber.timestamp != null) {
                    val now = System.currentTimeMillis()
                    val begin = roomNumber.timestamp!!
                    val diff: Long = now - begin
                    // Calls older than 60 000 ms are dropped. For example, with begin 1 000 000
                    // and now 1 061 000, diff is 61 000, so the toast is shown and the activity
                    // finishes without opening AliVideoHang.
                    if (diff > 60 * 1000L) {
                        PermissionTools.showToastShort("对方已挂断")
                        finish()
                        return
                    }
                }
                intent.putExtra("name", roomNumber.senderName)
                intent.putExtra("roomId", id)
                intent.putExtra("child", senderId)
                intent.putExtra("deviceCode", roomNumber.deviceCode)
                // This is true exactly when the payload carried a timestamp.
                intent.putExtra("fromNotify", roomNumber.timestamp != null)
                startActivity(intent)
                finish()
            } else {
                PermissionTools.showToastShort("当前正在通话中")
                finish()
            }
        } else {
            // Messages that are not calls, or bodies that cannot be parsed, close this activity
            // and restart the app.
            finish()
            AppUtils.relaunchApp()
        }
    }
}
