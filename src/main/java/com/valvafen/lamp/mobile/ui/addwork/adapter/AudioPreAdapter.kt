/*
 * Lists recorded audio clips, each a path paired with its length in seconds, as bars whose width
 * grows with the length. getInstance copies the view model's audios map into the rows and wires
 * two listeners. Tapping a row toggles playback through the shared AnimMediaPlayer. Tapping a
 * row's close icon deletes the clip from the map, the rows and extraDataList. Playback state lives
 * in the companion object, so every adapter built here shares one player and one playing position.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.addwork.tools.AnimMediaPlayer
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class AudioPreAdapter @Inject constructor(data: MutableList<Pair<String, Int>>?) :
    BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.item_audio_preview_new, data) {

    companion object {
        /**
         * Position of the last row started; -1 until a row is played.
         */
        private var currPlayPos = -1
        val animPlayer = AnimMediaPlayer()
        fun getInstance(viewModel: WorkViewModel): AudioPreAdapter {
            val list = viewModel.audios.map { Pair(it.key, it.value) }.toMutableList()
            return AudioPreAdapter(list).apply {
                addChildClickViewIds(R.id.close_iv)
                setOnItemChildClickListener { _, _, position ->
                    LogUtils.d("on audio close iv click")
                    val path = list[position].first
                    (viewModel.audios as MutableMap<String, Int>).remove(path)
                    removeAt(position)
                    // Takes the last extraDataList entry whose file contains the path; indexOfLast
                    // gives -1 when none match, and the check below then skips removal.
                    val index = viewModel.extraDataList.indexOfLast { it.file?.contains(path) == true }
                    if (index >= 0 && index < viewModel.extraDataList.size) viewModel.extraDataList.removeAt(index)
                    if (currPlayPos == position) animPlayer.stopAudio()
                }
                setOnItemClickListener { adapter, view, position ->
                    LogUtils.d("on audio item click")
                    val srcIv = view.findViewById<ImageView>(R.id.audio_iv)
                    // Tapping the row that is playing stops it; any other tap stops the current
                    // clip first and then starts this one.
                    if (animPlayer.isPlying && currPlayPos == position) {
                        animPlayer.stopAudio()
                        LogUtils.d("stop src anim")
                    } else {
                        animPlayer.stopAudio()
                        // The row's audio_iv must hold an AnimationDrawable, or this cast throws.
                        val anim = srcIv!!.drawable as AnimationDrawable
                        animPlayer.anim = WeakReference(anim)
                        animPlayer.playAudio((adapter.data[position] as Pair<*, *>).first as String)
                        currPlayPos = position
                        LogUtils.d("start src anim")
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
        val audioShowTv = holder.getView<TextView>(R.id.audio_show_tv)
        audioShowTv.text = audioShowTv.resources.getString(R.string.some_second, item.second.toString())
        // Width is 100 dp plus 2 dp per second, e.g. a 10 s clip gives 100 + 20 = 120 dp.
        audioShowTv.width = ConvertUtils.dp2px(100f + 2 * item.second)
    }
}
