/*
 * Turns picked media into smaller forms: an image Uri into a decoded Bitmap, a video Uri into a
 * scaled mp4 under the cache directory. Both functions return Any: the new Bitmap or file path on
 * success, or the input Uri unchanged when reading fails or no work is needed, so callers must
 * check the returned type.
 */
package com.valvafen.lamp.mobile.ui.addwork.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.hw.videoprocessor.VideoProcessor
import com.valvafen.lamp.mobile.utils.MediaUtils

import java.io.File

object CompressTools {
    const val MAX_IMG_SIZE = 1_000_000L
    const val CONVET_SIZE = 360.0

    fun compressImg(uri: Uri, maxSize: Long = MAX_IMG_SIZE): Any {
        var bm: Bitmap? = null
        var iscompressFinish = false
        MediaUtils.safeCall(errorAction = {
            iscompressFinish = false
        }) {
            // Decodes at full resolution; if decoding throws or yields null, the Uri is returned
            // instead.
            bm = BitmapFactory.decodeStream(Utils.getApp().contentResolver.openInputStream(uri))
            iscompressFinish = true
        }
        return if (iscompressFinish) {
            bm ?: uri
        } else uri
    }

    fun compressVideo(uri: Uri, convertSize: Double = CONVET_SIZE): Any{
        var newVideoPath = getNewVideoPath()
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(Utils.getApp(), uri)
        val originWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: -1
        val originHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: -1
        LogUtils.d("ceui: originWidth=$originWidth,originHeight=$originHeight")
        val originRate = if (originHeight < originWidth) {
            originWidth
        } else {
            originHeight
        }
        // Missing height metadata leaves the video as it is.
        if (originHeight == -1) {
            return uri
        }
        // Only videos whose longer side exceeds convertSize are scaled; for example 1920x1080 at
        // 360 gives rate 360/1080, so the output is 640x360.
        if (originRate > convertSize) {
            // the shorter side is scaled to convertSize
            var rate = convertSize / (if (originHeight < originWidth) originHeight else originWidth).toDouble()
            val convertW = (rate * originWidth).toInt()
            val convertH = (rate * originHeight).toInt()
            runCatching {
                LogUtils.d("ceui: convertW = $convertW, convertH = $convertH")
                // Odd output sizes are reduced by one, so both dimensions stay even.
                VideoProcessor.processor(Utils.getApp())
                    .outWidth(if (convertW % 2 != 0) convertW - 1 else convertW)
                    .outHeight(if (convertH % 2 != 0) convertH - 1 else convertH)
                    .input(uri)
                    .output(newVideoPath)
                    .process()
            }.onSuccess {
                // onSuccess is inline, so this returns the path from compressVideo; a failed
                // process falls through to return the Uri.
                return newVideoPath
            }
        }
        return uri
    }

    /**
     * Names the file by the current milliseconds inside cacheDir/compressed_video, creating the
     * folder on first use.
     */
    private fun getNewVideoPath() : String{
        return File(
            File(Utils.getApp().cacheDir, "compressed_video").apply {
                if (!exists()) mkdirs()
            },
            "revert_video${System.currentTimeMillis()}.mp4" ).absolutePath

    }
}
