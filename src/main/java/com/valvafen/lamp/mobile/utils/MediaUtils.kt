/*
 * Reads media durations in whole seconds and plays one audio file at a time. Each duration helper
 * opens a retriever or MediaPlayer on a path or Uri and divides the millisecond duration by 1000.
 * All but getVideoDuration(context, uri) return fallback values instead of throwing.
 * playOrStopAudio creates, toggles and clears one shared mediaPlayer, which isPlayingAudio checks.
 * safeCall and callTry run a block with its exceptions logged rather than thrown.
 */
package com.valvafen.lamp.mobile.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri

import androidx.core.net.toUri

import com.blankj.utilcode.util.LogUtils

import wseemann.media.FFmpegMediaMetadataRetriever

object MediaUtils {

    /**
     * Set back to null when playback is stopped or completes.
     */
    var mediaPlayer : MediaPlayer? = null

    /**
     * Uses the FFmpeg retriever on a path. Integer division truncates, so "125900" gives 125 and
     * anything under 1000 gives 0. Missing metadata returns 1, and any exception, such as a bad
     * source or a non-numeric string in toInt, returns 0.
     */
    fun getVideoDuration(path: String) : Int {
        var videoDuration: Int? = null
        try {
            val fFmpegMediaMetadataRetriever = FFmpegMediaMetadataRetriever()
            fFmpegMediaMetadataRetriever.setDataSource(path)
            videoDuration =  fFmpegMediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            videoDuration = videoDuration?.div(1000)
            if (videoDuration == null) {
                LogUtils.d("ceui: the video duration which convert to int is null")
                return 1
            } else {
                return videoDuration
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Same result rules as getVideoDuration(path), but reads through the platform
     * MediaMetadataRetriever.
     */
    fun getLocalVideoDuration(path: String) : Int {
        var videoDuration: Int? = null
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(path)
            LogUtils.d("ceui: MediaMetadataRetriever is $mediaMetadataRetriever, ")
            videoDuration =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            videoDuration = videoDuration?.div(1000)
            if (videoDuration == null) {
                LogUtils.d("ceui: the video duration which convert to int is null")
                return 1
            } else {
                return videoDuration
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Parses the string with toUri and lets the retriever resolve it through the context; the
     * result rules are unchanged.
     */
    fun getLocalVideoDuration(context: Context, path: String) : Int {
        var videoDuration: Int? = null
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            val uri = path.toUri()
            mediaMetadataRetriever.setDataSource(context, uri)
            LogUtils.d("ceui: MediaMetadataRetriever is $mediaMetadataRetriever, ")
            videoDuration =  mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
            videoDuration = videoDuration?.div(1000)
            if (videoDuration == null) {
                LogUtils.d("ceui: the video duration which convert to int is null")
                return 1
            } else {
                return videoDuration
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun test() {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val durStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

    }

    /**
     * Without a try block, failures from setDataSource or toInt reach the caller. A missing
     * duration returns 1.
     */
    fun getVideoDuration(context: Context, uri: Uri) : Int {
        var videoDuration: Int? = null
        val fFmpegMediaMetadataRetriever = FFmpegMediaMetadataRetriever()
        fFmpegMediaMetadataRetriever.setDataSource(context, uri)
        videoDuration =  fFmpegMediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
        videoDuration = videoDuration?.div(1000)
        if (videoDuration == null) {
            LogUtils.d("ceui: the video duration which convert to int is null")
        } else {
            return videoDuration
        }
        return videoDuration ?: 1
    }

    /**
     * Returns 0 when the player cannot be set up or prepared, since duration keeps its initial
     * value.
     */
    fun getAudioDuration(path: String): Int {
        var duration = 0
        var mediaPlayer: MediaPlayer? = null
        try {
            // The player is released once the duration has been read.
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            duration = mediaPlayer.duration / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaPlayer?.release()
        }
        return duration
    }

    /**
     * Toggles the shared player. While audio plays, a call stops and releases it. Otherwise the
     * player is reset, loaded with str, prepared synchronously and started. On completion it is
     * released and the field cleared, so the next call builds a new player. safeCall logs and
     * swallows errors.
     */
    fun playOrStopAudio(str: String = "") {
        safeCall {
            LogUtils.d("play audio, path is $str")
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }

            mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                    release()
                    mediaPlayer = null
                    LogUtils.d("stop play audio")
                } else {
                    // reset() lets a player left non-null by an earlier failed attempt be loaded
                    // again.
                    reset()
                    setDataSource(str)
                    prepare()
                    start()
                    setOnCompletionListener {
                        release()
                        mediaPlayer = null
                        LogUtils.d("play complete")
                    }
                    LogUtils.d("start play audio")
                }
            }
        }
    }


    fun isPlayingAudio(): Boolean {
        return mediaPlayer != null && mediaPlayer?.isPlaying == true
    }

    /**
     * Forwards to callTry. The action comes last, so callers can pass it as a trailing lambda.
     */
    fun safeCall(
        errorAction: ((e: Exception) -> Unit)? = null,
        finalAction: (() -> Unit)? = null,
        tryAction: () -> Unit
    )
    {
        callTry(errorAction, finalAction, tryAction)
    }

    /**
     * Runs a block of code inside a try/catch/finally.
     *
     * @param finalAction A callback that always runs after the action block. (optional)
     * @param errorAction A callback that has as parameter the exception triggered on catching the error. (optional)
     * @param action A callback with caller block of code.
     */
    fun callTry(
        errorAction: ((e: Exception) -> Unit)? = null,
        finalAction: (() -> Unit)? = null,
        action: () -> Unit
    )
    {
        // errorAction runs before the stack trace prints. Only Exception is caught, so Errors
        // propagate. finalAction still runs even if errorAction throws.
        try {
            try {
                action()
            } catch (e: Exception) {
                LogUtils.d("catch exception with try")
                if (errorAction != null) {
                    errorAction(e)
                }
                e.printStackTrace()
            }
        } finally {
            finalAction?.invoke()
        }
    }
}
