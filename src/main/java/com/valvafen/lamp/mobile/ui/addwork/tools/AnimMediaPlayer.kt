/*
 * Plays an audio source through a MediaPlayer while an optional AnimationDrawable runs, and stops
 * both together. playAudio always discards any previous player through stopAudio before building a
 * new one. Its completion listener calls stopAudio again, which releases the player, rewinds the
 * animation to frame selDrawablePos and clears mediaPlayer. playOrStopAudio toggles between the
 * two by the current player's isPlaying.
 */
package com.valvafen.lamp.mobile.ui.addwork.tools

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.utils.MediaUtils

import java.lang.ref.WeakReference

class AnimMediaPlayer(
    var mediaPlayer: MediaPlayer? = null,
    var anim: WeakReference<AnimationDrawable>? = null
) {
    /**
     * Frame index the animation is left on after each stop.
     */
    var selDrawablePos = 0
    var isPlying = false
    fun playAudio(str: String) {
        if (mediaPlayer != null) {
            stopAudio()
        }
        val player = MediaPlayer()
        mediaPlayer = player
        player.apply {
            reset()
            setDataSource(str)
            prepare()
            start()
            // The drawable is held weakly, so the animation starts only if it has not been
            // collected.
            anim?.get()?.start()
            isPlying = true
            LogUtils.d( "start play audio, path is $str")
            // A natural end runs the same cleanup as a manual stop.
            setOnCompletionListener {
                stopAudio()
                LogUtils.d("play complete")
            }
        }
    }

    fun stopAudio() {
        MediaUtils.safeCall {
            mediaPlayer?.apply {
                if (isPlaying) {
                    stop()
                    release()
                    LogUtils.d("stop play audio")
                } else {
                    // the player is dropped below, so free it even when it is not playing
                    release()
                }
                anim?.get()?.apply {
                    stopAndSelDrawable(this, selDrawablePos)
                }
                isPlying = false
            }
            mediaPlayer = null
        }
    }

    fun playOrStopAudio(str: String = "") {
        MediaUtils.safeCall {
            LogUtils.d("play audio, path is $str")
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer?.apply {
                if (isPlaying) stopAudio()
                else playAudio(str)
            }
        }
    }

    private fun stopAndSelDrawable(drawable: AnimationDrawable, pos: Int = 0) {
        drawable.stop()
        drawable.selectDrawable(pos)
    }

}
