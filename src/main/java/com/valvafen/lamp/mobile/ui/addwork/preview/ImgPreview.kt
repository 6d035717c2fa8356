/*
 * Shows one image whose path comes from the fragment's "img" argument. onViewCreated reads the
 * argument first and only then builds the view, because initView depends on img. The image's
 * measured size decides which of the layout's two views gets it: long images go to longImg, and
 * all others go to previewImage. That same view is then loaded a second time through GlideEngine.
 */
package com.valvafen.lamp.mobile.ui.addwork.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.luck.picture.lib.tools.MediaUtils
import com.valvafen.lamp.mobile.databinding.FragmentImgPreviewBinding
import com.valvafen.lamp.mobile.ui.addwork.photoselect.GlideEngine
import com.valvafen.lamp.mobile.ui.alivcrtc.utils.Utils
import com.valvafen.mvvm.ui.BaseFragment

class ImgPreview : BaseFragment() {

    companion object {
        const val IMG = "img"
    }

    lateinit var binding: FragmentImgPreviewBinding
    var img : String ? =null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImgPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initData(){
        // The key literal matches IMG. If the fragment has no arguments at all, img stays null and
        // initView loads nothing.
        img = arguments?.getString("img","")
    }

    private fun initView() {
        // The size is measured once and reused by both isLongImg checks below, so both loads
        // always pick the same view.
        val size = MediaUtils.getImageSize(Utils.getApp(), img)
        img?.run {
            if (MediaUtils.isLongImg(size.width, size.height)) {
                Glide.with(binding.longImg as ImageView).load(this).into(binding.longImg as ImageView)
            } else {
                Glide.with(binding.previewImage).load(this).into(binding.previewImage)
            }

            Utils.getApp()?.let {
                GlideEngine.loadImage(
                    it,
                    this,
                    (if (MediaUtils.isLongImg(size.width, size.height)) {
                        binding.longImg
                    } else {
                        binding.previewImage
                    }) as ImageView
                )
            }
        }
    }
}
