/*
 * Plays audio from a path or URL through one MediaPlayer shared by this singleton; stop and pause
 * act only while something is playing.
 */
package com.valvafen.lamp.mobile.utils

import android.media.MediaPlayer

/**
 *
 * 封装音频播放、暂停和停止功能
 *
 *
 */
@Deprecated(message = "AudioPreAdapter代替")
object AudioPlayerUtils {
    val mediaPlayer: MediaPlayer = MediaPlayer()

    fun play(str: String) {
        try {
            // Reset first, so a player that was already used can accept a new data source.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(str)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPlay() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    fun pausePlay() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    fun release() {
        mediaPlayer.release()
    }
}
