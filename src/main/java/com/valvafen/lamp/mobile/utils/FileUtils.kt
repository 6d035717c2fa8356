/*
 * Copies byte streams into files and registers finished media files with the system media store.
 * saveFileFormNet opens an HTTP GET connection, reads the declared content length and hands the
 * stream to saveFile, which copies it in chunks while reporting progress as a fraction of that
 * length. getApkDownloadFile gives a fixed target file in the app cache directory. saveImage and
 * saveVideo build ContentValues through their helper methods, insert a row into the external
 * images or video collection, then send a media scanner broadcast.
 */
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
    /**
     * Bytes read from the input stream per read call, so one progress callback fires per chunk of
     * at most this size.
     */
    private const val sBufferSize: Int = 10240
    const val apkName = "lamp_mobile.apk"

    /**
     * Copies io into file until read returns -1, replacing any existing content, and returns false
     * on any exception. Both streams are closed in finally, so the caller must not reuse io
     * afterwards. Progress is reported once as 0, then as bytes written divided by length; for
     * example, after 20480 of 40960 bytes it reports 0.5. The value only stays within 0..1 when
     * length equals the stream's real total size.
     */
    @JvmStatic
    fun saveFile(file: File, length: Long, io: InputStream, progress: ((Float) -> Unit)?): Boolean {
        var bos: BufferedOutputStream? = null
        try {
            val fileOutputStream = FileOutputStream(file)
            bos = BufferedOutputStream(fileOutputStream)
            val bufferArray = ByteArray(sBufferSize)
            var downloadSize: Long = 0L
            progress?.invoke(downloadSize.toFloat())
            do {
                val count = io.read(bufferArray)
                // A read of 0 bytes writes nothing; the loop ends only when read returns -1.
                if (count > 0) {
                    bos.write(bufferArray, 0, count)
                    downloadSize += count
                    progress?.invoke((downloadSize * 1f) / length)
                }
            } while (count != -1)
            bos.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The input stream is closed even when the copy fails.
            io.close()
            bos?.close()
        }
    }

    /**
     * Returns false and logs the message if the URL, connection or copy fails; connect and read
     * each time out after 8 seconds. contentLength is -1 when the response declares no length, and
     * that value is still passed on as the progress divisor.
     */
    @JvmStatic
    fun saveFileFormNet(fileUrl: String, file: File, progress: ((Float) -> Unit)?): Boolean {
        try {
            val url = URL(fileUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 8 * 1000 //设置超时时间为8秒
            connection.readTimeout = 8 * 1000
            val ins = connection.inputStream //获取输入流
            val fileSize = connection.contentLength.toLong()
            return saveFile(file, fileSize, ins, progress)
        } catch (e: Exception) {
            e.printStackTrace()
            SimpleLogUtils.e("saveFileFormNet", e.message)
            return false
        }
    }

    /**
     * Returns the same cache path on every call, so each new download overwrites the previous
     * file.
     */
    @JvmStatic
    fun getApkDownloadFile(): File {
        return File(Utils.getApp().cacheDir, apkName)
    }

    fun downloadFileByGlide(url: String, context: Context) {
    }

    /**
     * Inserts an image row stamped with the current time, then asks the media scanner to scan the
     * file through a file-scheme Uri.
     */
    @JvmStatic
    fun saveImage(context: Context, file: File) {
        val resolver = context.contentResolver
        val values = getImageContentValues(context, file, System.currentTimeMillis())
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri: Uri = Uri.fromFile(file)
        intent.data = uri

        context.sendBroadcast(intent)
    }

    /**
     * Every image is recorded as image/jpeg, whatever its extension. All three date columns get
     * the same timeMillis, orientation is 0, and SIZE is read from the file now, so the file
     * should be fully written before this call.
     */
    @JvmStatic
    fun getImageContentValues(context: Context?, file: File, timeMillis: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.TITLE, file.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, timeMillis)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeMillis)
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeMillis)
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0)
        val path = file.absolutePath
        values.put(MediaStore.Images.ImageColumns.DATA, path)
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length())
        return values
    }

    /**
     * Unlike saveImage, the scanner broadcast here carries the content Uri returned by insert
     * rather than a file Uri.
     */
    @JvmStatic
    fun saveVideo(context: Context, file: File) {
        val insert = context.contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            getVideoContentValues(file, System.currentTimeMillis())
        )
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insert))
    }


    @JvmStatic
    fun getVideoContentValues(file: File, timeMillis: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Video.VideoColumns.TITLE, file.name)
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.name)
        values.put(
            MediaStore.Video.VideoColumns.MIME_TYPE,
            if (file.name.endsWith(".3gp")) "video/3gp" else "video/mp4"
        )
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, timeMillis)
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, timeMillis)
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, timeMillis)
        val absolutePath = file.absolutePath
        values.put(MediaStore.Video.VideoColumns.DATA, absolutePath)
        SimpleLogUtils.i("FileUtils", "path = $absolutePath")
        values.put(MediaStore.Video.VideoColumns.SIZE, file.length())
        return values
    }

}
