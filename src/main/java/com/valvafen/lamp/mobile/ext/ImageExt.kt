/*
 * Inserts a JPEG of the bitmap into the shared image collection and returns its content Uri, or
 * null once the inserted row is removed again after any failure. On Android 10 and later the row
 * is placed by relative path and kept pending until the bytes are written; earlier versions create
 * a real directory and store an absolute file path.
 */
@file:JvmName("ImageExt")

package com.valvafen.lamp.mobile.ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * 保存图片到相册，relativePath 为相册下的目录（如 "Pictures/xxx"），失败返回 null
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int = 100): Uri? {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath ?: Environment.DIRECTORY_PICTURES)
        // While pending, other apps do not see the entry; the flag is cleared below once writing
        // succeeds.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
    } else {
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStorageDirectory(), relativePath ?: Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        @Suppress("DEPRECATION")
        values.put(MediaStore.Images.Media.DATA, File(dir, fileName).absolutePath)
    }
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    return try {
        // A null stream or a false result from compress both count as failure.
        val saved = resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, quality, it) } ?: false
        if (!saved) {
            resolver.delete(uri, null, null)
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Cleared first so the update changes only the pending flag.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        }
        uri
    } catch (e: Exception) {
        e.printStackTrace()
        resolver.delete(uri, null, null)
        null
    }
}
