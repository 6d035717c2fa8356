/*
 * Downloads files and the app update package, reports progress, and shows one status notification.
 * downloadFile streams a URL into DCIM and returns a Uri for the saved file. On Android 10 and
 * later it goes through MediaStore; before that it writes a plain file. downloadApk fetches the
 * package through the Retrofit ApiService, records its state in SysConst.apkDownloadStatus and
 * drives showNotification. showNotification always reuses notification id 100, so each call
 * replaces the previous one. getMd5Code hashes a list of strings into one key.
 */
package com.valvafen.lamp.mobile.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.arialyy.aria.util.ALog
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.ApiService
import com.valvafen.lamp.mobile.data.model.UpdateBean
import com.valvafen.lamp.mobile.http.HttpHandle
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.mvvm.data.network.HttpManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DownloadUtils {
    /**
     * Joins the strings in order and hashes the joined text, so ["ab","c"] and ["a","bc"] give the
     * same code. Null or empty input returns an empty string.
     */
    fun getMd5Code(urls: List<String>?): String {
        var md5Code = ""
        if (urls == null || urls.size < 1) return md5Code
        val buffer = StringBuilder()
        for (s in urls) {
            buffer.append(s)
        }

        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(buffer.toString().toByteArray())
            // Signum 1 keeps the digest positive. Hex formatting drops leading zeros, so a digest
            // whose first byte is 0x0f yields 31 characters, not 32.
            md5Code = BigInteger(1, md.digest()).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            ALog.e("getMd5Code", e.message)
        }

        return md5Code
    }

    @JvmStatic
    fun downloadFile(fileUrl: String,relativePath: String, fileName: String, progress: ((all: Int, current: Int) -> Unit)?): Uri? {
        try {
            val connection = URL(fileUrl).openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "GET"
                connectTimeout = 8000
                readTimeout = 8000
            }
            // Reading inputStream sends the request. An HTTP error status throws here, and control
            // goes to the catch below.
            val inputStream = connection.inputStream
            val inputS = BufferedInputStream(inputStream)
            var outputS: BufferedOutputStream? = null
            var uri: Uri?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().also { // 相册文件
                    it.put(MediaStore.Video.Media.DISPLAY_NAME, fileName) // 文件名
                    it.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "${File.separator}$relativePath")

                }
                uri = Utils.getApp().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                // If insert returns null, outputS stays null, the copy loop is skipped and null is
                // returned.
                uri?.let { outputS = BufferedOutputStream(Utils.getApp().contentResolver.openOutputStream(it)) }

            } else {
                val targetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), relativePath)
                if(!targetDir.exists()) targetDir.mkdirs()     // 确认目标目录存在
                val targetFile = File(targetDir, fileName)    // 指定下载文件路径
                // An existing file is kept, and FileOutputStream overwrites it from the start.
                if(!targetFile.exists()) targetFile.createNewFile()
                outputS = BufferedOutputStream(FileOutputStream(targetFile))
                uri = UriUtils.file2Uri(targetFile)  // 转uri
            }

            // contentLength is -1 when the server sends no length, and callers then receive -1 as
            // the total.
            progress?.invoke(connection.contentLength,0)
            outputS?.let {
                val buffer = ByteArray(2048)
                var length = inputS.read(buffer)
                var allProgress = 0
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 2048
                // bytes is added to the total before it is written, so a 5000-byte body reports
                // 2048, 4096, 5000.
                while (length >= 0) {
                    allProgress += length
                    progress?.invoke(connection.contentLength, allProgress)
                    it.write(buffer, 0, length)
                    it.flush()
                    length = inputS.read(buffer)
                }
                it.close()
            }

            inputS.close()

            return uri
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 下载App
     * @param data 更新信息
     */
    suspend fun downloadApk(data: UpdateBean) {
        // Status 1 is set before the request, and every branch below ends by setting 2 (done) or 0
        // (failed).
        SysConst.apkDownloadStatus = 1    // 下载中
        // A progress of -1 shows the text only, with no progress bar.
        showNotification("正在下载:App更新", "准备中", -1)
        val fileF = FileUtils.getApkDownloadFile()
        when(val result = HttpHandle.safeApiCall {
            HttpManager.getInstance().retrofit.create(ApiService::class.java).downloadFile(data.url)
        }) {
            is Result.Success -> {   // 下载成功
                // The callback value is multiplied by 100 and truncated, so 0.427 shows as 42%.
                val success = FileUtils.saveFile(fileF, result.data!!.contentLength(), result.data!!.byteStream()) {
                    showNotification("正在下载:App更新", "", (it * 100).toInt())
                }
                if (success)  {
                    SysConst.apkDownloadStatus = 2    // 下载完成
                    showNotification("下载完成:点击安装", "",100,isInstall = true)
                    // Installation starts at once here, and is also offered through the
                    // notification's tap action built in showNotification.
                    com.blankj.utilcode.util.AppUtils.installApp(fileF)

                } else {
                    SysConst.apkDownloadStatus = 0    // 下载失败
                    // isCancel removes the progress notification before the failure message is
                    // posted.
                    showNotification("App更新","下载失败！",-1,true)
                }
            }
            else -> {   // 下载失败
                SysConst.apkDownloadStatus = 0    // 下载失败
                showNotification("App更新","下载失败！",-1,true)
            }
        }
    }


    /**
     * 显示文件下载消息通知
     * @param title 内容标题
     * @param content 通知内容
     * @param progress 进度
     * @param isCancel 是否取消
     * @param isInstall 是否安装
     */
    fun showNotification(title: String, content: String,progress: Int, isCancel: Boolean = false, isInstall: Boolean = false) {
        // All calls share id 100, so each post replaces the previous download notification.
        // isCancel removes the existing one first.
        if (isCancel) NotificationUtils.cancel(100)
        NotificationUtils.notify(100, NotificationUtils.ChannelConfig("update.notify", "下载进度通知", NotificationManager.IMPORTANCE_DEFAULT)) {
            it.apply {
                setContentTitle(title)
                setSmallIcon(R.drawable.ic_logo)
                setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().resources, R.drawable.ic_logo))
                setDefaults(8)
                // A progress of -1 means text only. Any other value is shown as a percentage with
                // a determinate bar out of 100.
                if (progress == -1)  setContentText(content)
                else {
                    setContentText("$progress%")
                    setProgress(100, progress, false)
                }
                if (isInstall) {
                    // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                    // is added. Both branches open the installer for the file that downloadApk
                    // saved.
                    val intent = if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(Utils.getApp(), 0, IntentUtils.getInstallAppIntent(FileUtils.getApkDownloadFile()), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    else  PendingIntent.getActivity(Utils.getApp(), 0, IntentUtils.getInstallAppIntent(FileUtils.getApkDownloadFile()), PendingIntent.FLAG_UPDATE_CURRENT)
                    setContentIntent(intent)
                }
            }
        }
    }
}
