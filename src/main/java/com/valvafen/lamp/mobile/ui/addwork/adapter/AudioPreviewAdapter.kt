/*
 * Shows the same clip list as AudioPreAdapter, but its companion object drives a MediaPlayer and
 * the row's AnimationDrawable directly. A row tap stops the previous animation, plays the clip
 * synchronously and starts the new animation. It also installs a completion listener that resets
 * the animation and releases the player; tapping the playing row again stops both. The close icon
 * removes the clip from the audios map, the rows and extraDataList, and stops any playback
 * whichever row was playing.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel
import com.valvafen.lamp.mobile.utils.MediaUtils
import javax.inject.Inject

//有更好的实现，AudioPreAdapter
@Deprecated("有更好的实现，AudioPreAdapter")
class AudioPreviewAdapter @Inject constructor(data: MutableList<Pair<String, Int>>?) :
    BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.item_audio_preview_new, data) {
    override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
        val audioShowTv = holder.getView<TextView>(R.id.audio_show_tv)
        audioShowTv.text = audioShowTv.resources.getString(R.string.some_second, item.second.toString())
        audioShowTv.width = ConvertUtils.dp2px(100f + 2 * item.second)
    }

    companion object {
        private var currPlayPos = -1
        /**
         * Created on demand by playAudio and set back to null by stopAudio, so null means no clip
         * is loaded.
         */
        var mediaPlayer: MediaPlayer? = null
        /**
         * Starts as an empty drawable so the first tap's stop call has something to act on;
         * afterwards it holds the animation of the last row started.
         */
        var srcAnim: AnimationDrawable = AnimationDrawable()
        fun getInstance(viewModel: WorkViewModel): AudioPreviewAdapter {
            val list = viewModel.audios?.map { Pair(it.key, it.value) }?.toMutableList()
            return AudioPreviewAdapter(list).apply {
                addChildClickViewIds(R.id.close_iv)
                setOnItemChildClickListener { adapter, _, position ->
                    LogUtils.d("on audio close iv click")
                    val path = list?.get(position)?.first
                    (viewModel.audios as MutableMap<String?, Int>).remove(path)
                    adapter.data.removeAt(position)
                    notifyItemRemoved(position)
                    // A null path matches nothing, leaving extraDataList untouched.
                    val index = viewModel.extraDataList.indexOfLast { path != null && it.file?.contains(path) == true }
                    if (index != -1 && index < viewModel.extraDataList.size) viewModel.extraDataList.removeAt(index)
                    stopAudio()
                }
                setOnItemClickListener { adapter, view, position ->
                    LogUtils.d("on audio item click")
                    val srcIv = view.findViewById<ImageView>(R.id.audio_iv)
                    // The toggle is judged by the animation, not the player; the completion
                    // listener stops the animation, so tapping a finished clip plays it again.
                    if (srcAnim.isRunning && currPlayPos == position) {
                        stopAudio()
                        stopAndSelDrawable(srcAnim)
                        LogUtils.d("stop src anim")
                    } else {
                        stopAndSelDrawable(srcAnim)
                        playAudio((adapter.data[position] as Pair<*, *>).first as String)
                        // The previous animation was already stopped above before srcAnim is
                        // pointed at this row's drawable, which must be an AnimationDrawable.
                        srcAnim = srcIv!!.drawable as AnimationDrawable
                        srcAnim.start()
                        currPlayPos = position
                        LogUtils.d("start src anim")
                        // Set after playAudio so it is attached to the player just started.
                        mediaPlayer?.setOnCompletionListener {
                            stopAndSelDrawable(srcAnim)
                            stopAudio()
                            LogUtils.d("play complete")
                        }
                    }
                }
            }
        }

        /**
         * Toggles the shared player: a playing one is stopped and released, otherwise the clip at
         * str is loaded and started.
         */
        private fun playOrStopAudio(str: String = "") {
            MediaUtils.safeCall {
                LogUtils.d("play audio, path is $str")
                if (mediaPlayer == null) mediaPlayer = MediaPlayer()
                mediaPlayer?.let {
                    if (it.isPlaying) stopAudio()
                    else playAudio(str)
                }
            }
        }

        /**
         * stop runs only while playing; a paused or finished player is released too, since the
         * reference is always cleared.
         */
        fun stopAudio() {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                    it.release()
                    LogUtils.d("stop play audio")
                } else {
                    it.release()
                }
                // A released MediaPlayer cannot be reused, so the next playAudio sees null and
                // builds a new one.
                mediaPlayer = null
            }
        }

        fun playAudio(str: String) {
            if (mediaPlayer == null) mediaPlayer = MediaPlayer()
            mediaPlayer?.let {
                // reset returns the player to the idle state, where setDataSource is allowed;
                // prepare then blocks until the file is ready, and an unreadable path throws out
                // of this call.
                it.reset()
                it.setDataSource(str)
                it.prepare()
                it.start()
                LogUtils.d("start play audio, path is $str")
            }
        }
    }

    /**
     * Stops the animation and shows frame pos, the first frame by default, as the resting image.
     */
    private fun stopAndSelDrawable(drawable: AnimationDrawable, pos: Int = 0) {
        drawable.stop()
        drawable.selectDrawable(pos)
    }
}
