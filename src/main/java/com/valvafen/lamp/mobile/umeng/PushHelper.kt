package com.valvafen.lamp.mobile.umeng

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.util.SimpleLogUtils

/**
 * 友盟推送：preInit 每次启动调用；init 在同意协议后调用，注册成功后把 device token 存入 KVUtils
 * ("device_token")；登录后 openPush，登录页 closePush。
 * init does not call UMConfigure.init: push itself is the stand-in PushAgent, and the real common
 * SDK would only start its own reporting threads.
 */
object PushHelper {
    private const val TAG = "PushHelper"

    // 占位值
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val CHANNEL = "Umeng"

    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    fun init(context: Context) {
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                SimpleLogUtils.i(TAG, "register success, device token: $deviceToken")
                KVUtils.getInstance().putString("device_token", deviceToken)
            }

            override fun onFailure(errCode: String, errDesc: String) {
                SimpleLogUtils.e(TAG, "register failure: $errCode, $errDesc")
            }
        })
    }

    fun openPush() {
        PushAgent.getInstance(Utils.getApp()).enable(object : IUmengCallback {
            override fun onSuccess() {
                SimpleLogUtils.i(TAG, "push enabled")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                SimpleLogUtils.e(TAG, "enable push failure: $errCode, $errDesc")
            }
        })
    }

    fun closePush() {
        PushAgent.getInstance(Utils.getApp()).disable(object : IUmengCallback {
            override fun onSuccess() {
                SimpleLogUtils.i(TAG, "push disabled")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                SimpleLogUtils.e(TAG, "disable push failure: $errCode, $errDesc")
            }
        })
    }
}
