/*
 * Streams a file as an OkHttp request body in segments and reports the running byte count to a
 * listener. OkHttp reads the length and type for headers, then calls writeTo, which loops over
 * reading, flushing and notifying.
 */
package com.valvafen.lamp.mobile.ui.addwork.upload

import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class SplitFileProgressRequestBody(
    private val file: File,
    private val type: String,
    private val listener: FileUploadProgressListener
) : RequestBody() {
    val SEGMENT_SIZE = 1000000L

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return type.toMediaTypeOrNull();
    }

    override fun writeTo(sink: BufferedSink) {
        try {
            file.source().use { source ->
                var total: Long = 0
                // A read moves at most SEGMENT_SIZE bytes. For a 2,500,000-byte file read in full
                // segments, the listener gets 1,000,000, 2,000,000, then 2,500,000.
                var read: Long = source.read(sink.buffer, SEGMENT_SIZE)
                do {
                    total += read
                    // Flushing before the callback means the reported total counts bytes already
                    // passed on, not just buffered.
                    sink.flush()
                    listener.transferred(total)
                    read = source.read(sink.buffer, SEGMENT_SIZE)
                } while (read != -1L)
            }
        } catch (ex: IOException) {
            LogUtils.d("ceui: FileProgressRequestBody, catch io exception")
        } catch (ex: Exception) {
            LogUtils.d("ceui: FileProgressRequestBody, catch exception")
        }
    }
}
