/*
 * Plays one video, whose address comes from the "video" argument, in the jzv player view. The
 * pause and resume callbacks forward to the player library's static helpers. onDestroyView clears
 * saved playback progress and releases every player before the view goes away.
 */
package com.valvafen.lamp.mobile.ui.addwork.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.valvafen.lamp.mobile.databinding.FragmentViewPreviewBinding
import com.valvafen.mvvm.ui.BaseFragment

class VideoPreview : BaseFragment() {

    companion object {
        const val VIDEO = "video"
    }

    lateinit var binding: FragmentViewPreviewBinding
    var video: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentViewPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    override fun onPause() {
        super.onPause()
        JzvdStd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        JzvdStd.goOnPlayOnResume()
    }

    override fun onDestroyView() {
        JZUtils.clearSavedProgress(
            activity as Context,
            null
        )
        // Release happens before super.onDestroyView, while the player's view still exists.
        Jzvd.releaseAllVideos()
        super.onDestroyView()
    }

    private fun initData(){
        // If the key is missing the lookup gives null, and initView passes that on to the player
        // unchanged.
        video = arguments?.getString("video",null)
    }

    private fun initView(){
        // initView must follow initData because setUp reads video.
        binding.jzv.setUp(JZDataSource(video), 0)
    }
}
