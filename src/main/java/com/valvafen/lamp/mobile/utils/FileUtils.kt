package com.valvafen.lamp.mobile.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.valvafen.mvvm.util.SimpleLogUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object FileUtils {
    private const val sBufferSize: Int = 10240
    const val apkName = "lamp_mobile.apk"

    @JvmStatic
    fun saveFile(file: File, length: Long, io: InputStream, progress: ((Float) -> Unit)?): Boolean {
        var bos: BufferedOutputStream? = null
        try {
            val fileOutputStream = FileOutputStream(file)
            bos = BufferedOutputStream(fileOutputStream)
            val bufferArray = ByteArray(sBufferSize)
            val tmpXx = 0
            val tmp = 0L
            var downloadSize: Long = tmp
            // Reports 0 before the first read. Later reports are a fraction of length, e.g. 5120
            // of 10240 bytes gives 0.5, not a percentage.
            progress?.invoke(downloadSize.toFloat())
            do {
                val count = io.read(bufferArray)
                if (count > 0) {
                    bos.write(bufferArray, tmpXx, count)
                    downloadSize += count
                    // If length is 0 the division gives Infinity, and if it is -1 the value is
                    // negative, so callers should not treat it as bounded to 0..1.
                    progress?.invoke((downloadSize * 1f) / length)
                }
            } while (count != -1)
            bos.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            io.close()
            bos?.close()
        }
    }

    @JvmStatic
    fun saveFileFormNet(fileUrl: String, file: File, progress: ((Float) -> Unit)?): Boolean {
        try {
            val url = URL(fileUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Without these timeouts a stalled server could block the calling thread indefinitely,
            // so this must run off the main thread.
            connection.connectTimeout = 8 * 1000 //设置超时时间为8秒
            connection.readTimeout = 8 * 1000
            val ins = connection.inputStream //获取输入流
            // contentLength is -1 when the server sends no length, which makes the progress values
            // passed on negative.
            val fileSize = connection.contentLength.toLong()
            return saveFile(file, fileSize, ins, progress)
        } catch (e: Exception) {
            e.printStackTrace()
            SimpleLogUtils.e("saveFileFormNet", e.message)
            return false
        }
    }

    @JvmStatic
    fun getApkDownloadFile(): File {
        // Lives in the app cache dir, so a repeat download overwrites the previous apk and the
        // system may clear it.
        return File(Utils.getApp().cacheDir, apkName)
    }

    fun downloadFileByGlide(url: String, context: Context) {
    }

    @JvmStatic
    fun saveImage(context: Context, file: File) {
        val result = context.contentResolver
        val values = getImageContentValues(context, file, System.currentTimeMillis())
        // Registers the image in the media store first, then asks the scanner to index the same
        // file path.
        result.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri: Uri = Uri.fromFile(file)
        intent.data = uri

        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun getImageContentValues(paramContext: Context?, paramFile: File, paramLong: Long): ContentValues {
        val localContentValues = ContentValues()
        localContentValues.put(MediaStore.Images.ImageColumns.TITLE, paramFile.name)
        localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, paramFile.name)
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, paramLong)
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, paramLong)
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, paramLong)
        // Orientation is always recorded as 0, whatever the file holds.
        localContentValues.put(MediaStore.Images.ImageColumns.ORIENTATION, Integer.valueOf(0))
        val path = paramFile.absolutePath
        // The store row points at the absolute path, so the file must stay where it is after
        // insertion.
        localContentValues.put(MediaStore.Images.ImageColumns.DATA, path)
        localContentValues.put(MediaStore.Images.ImageColumns.SIZE, paramFile.length())
        return localContentValues
    }

    @JvmStatic
    fun saveVideo(context: Context, file: File) {
        val insert = context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            getVideoContentValues(file, System.currentTimeMillis())
        )
        // The scan intent is given the inserted content uri, not a file uri; if insert returns
        // null the intent carries no data.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insert))
    }


    @JvmStatic
    fun getVideoContentValues(paramFile: File, paramLong: Long): ContentValues {
        val localContentValues = ContentValues()
        localContentValues.put(MediaStore.Video.VideoColumns.TITLE, paramFile.name)
        localContentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, paramFile.name)
        localContentValues.put(
            MediaStore.Video.VideoColumns.MIME_TYPE,
            if (paramFile.name.endsWith(".3gp")) "video/3gp" else "video/mp4"
        )
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, paramLong)
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, paramLong)
        localContentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, paramLong)
        val absolutePath = paramFile.absolutePath
        localContentValues.put(MediaStore.Video.VideoColumns.DATA, absolutePath)
        SimpleLogUtils.i("FileUtils", "path = $absolutePath")
        localContentValues.put(MediaStore.Video.VideoColumns.SIZE, paramFile.length())
        return localContentValues
    }

}
