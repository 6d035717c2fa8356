/*
 * Entry points for reporting data to the server. The app version report is deferred to a
 * WorkManager job and deduplicated through a stored key. The device token is sent immediately,
 * blocking the caller.
 */
package com.valvafen.lamp.mobile.report

import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.data.network.HttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 上报数据
 */
object ReportManager {

    /**
     * 上报APP版本信息
     */
    @JvmStatic
    fun reportAppVersion() {
        val version = KVUtils.getInstance().getString("up_app_version_key", "")
        // The literal must match the one sent by ReportAppVersionWorker. An empty or different
        // stored value means this version has not yet been queued.
        if (TextUtils.isEmpty(version) || "1.00.04_20220714" != version) {
            WorkManager.getInstance(Utils.getApp()).enqueue(
                OneTimeWorkRequest.Builder(ReportAppVersionWorker::class.java).build()
            )
            // The key is written as soon as the job is enqueued, not when it succeeds. Later calls
            // for the same version do nothing, and a failed job is not queued again from here.
            KVUtils.getInstance().putString("up_app_version_key", "1.00.04_20220714")
        }
    }

    /**
     * 上报DeviceToken
     */
    @JvmStatic
    fun reportDeviceToken(deviceToken: String?) {
        if (UserToken.isLogin() && !deviceToken.isNullOrBlank()) {
            // runBlocking blocks the calling thread until the call on the IO dispatcher finishes,
            // so callers should avoid the main thread.
            runBlocking(Dispatchers.IO) {
                try {
                    val apiService = HttpManager.getInstance().retrofit.create(ApiService::class.java)
                    apiService.setDeviceToken(deviceToken)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
