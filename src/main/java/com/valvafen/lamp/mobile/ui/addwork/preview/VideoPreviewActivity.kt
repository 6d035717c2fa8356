/*
 * This is the activity form of the video preview. It reads the address from the intent extra
 * "video", sets up the jzv player in the shared preview layout, and forwards pause and resume to
 * the player library.
 */
package com.valvafen.lamp.mobile.ui.addwork.preview

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.valvafen.lamp.mobile.databinding.FragmentViewPreviewBinding

class VideoPreviewActivity: AppCompatActivity() {
    companion object {
        const val VIDEO = "video"
    }

    lateinit var binding: FragmentViewPreviewBinding
    var video : String ?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentViewPreviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initData()
        // initData runs before initView because setUp reads video.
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

    override fun onDestroy() {
        // Progress is cleared and players are released before super.onDestroy, matching the
        // fragment's onDestroyView.
        JZUtils.clearSavedProgress(
          this,
            null
        )
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    private fun initData(){
        video = intent?.getStringExtra("video")
    }

    private fun initView(){
        binding.jzv.setUp(JZDataSource(video), 0)
    }
}
