/*
 * This is the activity form of the image preview. It reads the path from the intent extra "img",
 * inflates the same layout as the fragment and picks a view by the image's size. A long image is
 * decoded to a bitmap and shown in longImg, and previewImage is hidden. Any other image goes to
 * previewImage through Glide and then again through GlideEngine. The binding is nullable and is
 * dropped in onDestroy, so initView works on the non-null binding it is handed instead of the
 * field.
 */
package com.valvafen.lamp.mobile.ui.addwork.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.databinding.FragmentImgPreviewBinding
import com.valvafen.lamp.mobile.ui.addwork.photoselect.GlideEngine

import java.lang.ref.WeakReference

class ImgPreviewActivity: BaseActivity() {
    companion object {
        const val IMG = "img"
    }

    var binding :FragmentImgPreviewBinding? = null
    var img : String ?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentImgPreviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        initData()
        // initData has to run first because initView reads img. run passes initView a non-null
        // binding, so it never has to check the field again.
        binding?.run {
            initView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding=null
    }

    private fun initData(){
       // A missing intent or extra leaves img null, and initView then loads nothing.
       img = intent?.getStringExtra("img")
    }

    private fun initView(binding:FragmentImgPreviewBinding) {
        val size = MediaUtils.getImageSize(this, img)
        img?.run {
            if (MediaUtils.isLongImg(size.width, size.height)) {
                // Both visibilities are set because only one of the two views should be showing.
                binding.longImg.visibility = View.VISIBLE
                binding.previewImage.visibility = View.GONE
                // setImage needs a ready bitmap, not a load target, so the bitmap is set once
                // Glide has decoded it.
                Glide.with(binding.longImg).asBitmap().load(this).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.longImg.setImage(ImageSource.bitmap(resource))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            } else {
                Glide.with(binding.previewImage).load(this).into(binding.previewImage)
            }

            // Only the plain preview is an ImageView; the long view is filled above.
            WeakReference(this@ImgPreviewActivity).get()?.let {
                if (!MediaUtils.isLongImg(size.width, size.height)) {
                    GlideEngine.loadImage(
                        it,
                        this,
                        binding.previewImage as ImageView
                    )
                }
            }
        }
    }

    /**
     * This only closes the screen and skips the base class's back handling.
     */
    override fun onBackPressed() {
      finish()
    }

}
