/*
 * A WorkManager job that reports the logged-in user's app version to the server. It sends the
 * phone number as the device code, together with a fixed version string. Missing login or phone
 * number fails the job for good. Network errors, unsuccessful responses and nonzero result codes
 * ask WorkManager to retry later.
 */
package com.valvafen.lamp.mobile.report

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.ReqReportVersion
import com.valvafen.mvvm.data.network.HttpManager
import java.io.IOException

/**
 * 上报APP版本信息
 */
class ReportAppVersionWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val user = UserToken.getUserInfo()
        // Without a stored user or a non-blank phone number, there is nothing to identify the
        // device, so the job fails instead of retrying.
        return if (user != null && !user.tel.isNullOrBlank()) {
            val info = ReqReportVersion(deviceCode = user.tel, versionCode = "1.00.04_20220714")
            val resp = try {
                // execute() runs synchronously, which is fine because doWork already runs off the
                // main thread.
                HttpManager.getInstance().retrofit.create(ApiService::class.java)
                    .reportVersionInfo(info).execute()
            } catch (e: IOException) {
                return Result.retry()
            }
            if (!resp.isSuccessful || resp.body() == null) {
                return Result.retry()
            }
            val body = resp.body()
            // Only a body code of 0 counts as accepted, and any other code is retried.
            if (body != null && body.code == 0) {
                Result.success()
            } else {
                Result.retry()
            }
        } else
            Result.failure()
    }
}
