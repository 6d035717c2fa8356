/*
 * Sets up process-wide services when the application starts: crash reporting, the HTTP client with
 * a header interceptor and a body logger, the log switches, and push messaging once the user has
 * accepted the protocol flag stored in KVUtils. It binds MessageService and mirrors the binding
 * state in the static isConnected flag. An app-status listener reopens the incoming-call screen
 * AliVideoHang when another screen comes to the foreground while MessageService.roomNumber holds a
 * recent call. The logging switch is stored under enable_logcat_key, so it survives restarts, and
 * setLogcatEnable applies it to both log utilities.
 */
package com.valvafen.lamp.mobile

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.http.HeadInterceptor
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.alivcrtc.login.AliVideoHang
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.VideoCallActivity
import com.valvafen.lamp.mobile.umeng.MfrMessageActivity
import com.valvafen.lamp.mobile.umeng.MyCustomNotificationClickActivity
import com.valvafen.lamp.mobile.umeng.PushHelper
import com.valvafen.mvvm.BaseApp
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.data.network.HttpManager
import com.valvafen.mvvm.util.SimpleLogUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import dagger.hilt.android.HiltAndroidApp
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

@HiltAndroidApp(BaseApp::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()

        // HttpManager.init must run before initHttpInterceptor, which reads
        // HttpManager.getInstance()'s client and retrofit and rebuilds them.
        CrashUtils.init()
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        HttpManager.init(System.getProperty("lamp.api.url", "https://api.example/manager/"))
        initHttpInterceptor()

        // Reads the stored flag and writes it back, so both loggers match the persisted setting on
        // each start.
        setLogcatEnable(isShowLog)
        initUmengSDK()

        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks
        // below keep isConnected in step with the binding.
        bindService(
            Intent(this, MessageService::class.java),
            connection, Context.BIND_AUTO_CREATE
        )

        AppUtils.registerAppStatusChangedListener(object :
            Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                // The call screens and the notification-click activities are excluded, so the
                // check cannot launch AliVideoHang on top of itself or over notification handling.
                if (activity != null && activity !is MyCustomNotificationClickActivity &&
                    activity !is AliVideoHang && activity !is VideoCallActivity &&
                    activity !is MfrMessageActivity
                ) {
                    // roomNumber is read again on each foreground event; for example, a call
                    // stamped 40 000 ms before now passes, since 40 000 ≤ 55 000, but one stamped
                    // 56 000 ms before now does not.
                    val room = MessageService.roomNumber
                    // Reopen the incoming call screen if the call is at most 55 seconds old
                    if (room != null && room.timestamp != null &&
                        System.currentTimeMillis() - room.timestamp!! <= 1000L * 55
                    ) {
                        // The extras pass the sender name, the room number as roomId, the sender
                        // id as child, the photo and the device code.
                        val i = Intent(activity, AliVideoHang::class.java)
                        i.putExtra("name", room.senderName)
                        i.putExtra("roomId", room.number)
                        i.putExtra("child", room.senderId)
                        i.putExtra("photo", room.photo)
                        i.putExtra("deviceCode", room.deviceCode)
                        activity.startActivity(i)
                    }
                }
            }

            override fun onBackground(activity: Activity?) {}
        })
    }


    /**
     * preInit runs on every start, but full init waits until the protocol flag is true. In the
     * main process it runs on a new thread, so onCreate does not wait for it. Other processes run
     * it synchronously.
     */
    private fun initUmengSDK() {
        UMConfigure.setLogEnabled(false)
        PushHelper.preInit(this)

        val isAgree = KVUtils.getInstance().getBoolean("is_agree_protocol_key", false)
        if (!isAgree) return
        if (UMUtils.isMainProgress(this)) {
            Thread { PushHelper.init(applicationContext) }.start()
        } else {
            PushHelper.init(applicationContext)
        }
    }

    companion object {

        /**
         * Has no backing field: each read and write goes to KVUtils, and a read defaults to false
         * when nothing is stored.
         */
        @JvmStatic
        var isShowLog: Boolean
            get() = KVUtils.getInstance().getBoolean("enable_logcat_key", false)
            set(value) {
                KVUtils.getInstance().putBoolean("enable_logcat_key", value)
            }

        @JvmStatic
        fun setLogcatEnable(enable: Boolean) {
            isShowLog = enable
            SimpleLogUtils.setEnable(enable)
            LogUtils.getConfig().setLogSwitch(enable)
        }

        /**
         * Written only by the connection callbacks and stays false until onServiceConnected fires.
         */
        @JvmStatic
        var isConnected = false

        /**
         * Builds a new client from the existing one and adds HeadInterceptor before the BODY-level
         * logger. Application interceptors run in the order they were added, so logged requests
         * include the headers HeadInterceptor adds. Only the retrofit instance is replaced, with a
         * copy that uses the new client.
         */
        private fun initHttpInterceptor() {
            val httpClientBuilder = HttpManager.getInstance().okHttpClient.newBuilder()
            val okhttpLogger = HttpLoggingInterceptor { message ->
                SimpleLogUtils.i("okhttp.OkHttpClient", message)
            }
            okhttpLogger.level = HttpLoggingInterceptor.Level.BODY

            httpClientBuilder.addInterceptor(HeadInterceptor())
            httpClientBuilder.addInterceptor(okhttpLogger)
            HttpManager.getInstance().retrofit = HttpManager.getInstance().retrofit.newBuilder()
                .client(httpClientBuilder.build())
                .build()
        }
    }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            isConnected = true
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            isConnected = false
        }
    }
}
