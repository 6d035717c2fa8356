/*
 * Implements the picture selector's ImageEngine with Glide as a singleton object. Every load first
 * asks ImageLoaderUtils.assertValidRequest about the context and returns without loading when it
 * refuses. Folder and grid thumbnails are center-cropped with the selector's placeholder. The
 * preview load fetches a Bitmap so it can measure it, sends long images to a
 * SubsamplingScaleImageView and reports loading to the caller's callback.
 */
package com.valvafen.lamp.mobile.ui.addwork.photoselect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 的图片加载引擎（Glide）。Loads into finishing activities are skipped.
 */
object GlideEngine : ImageEngine {

    /**
     * Returns the object itself, so every caller shares one engine; no state is kept per call.
     */
    fun createGlideEngine(): GlideEngine = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览大图：长图交给 longImageView，其它的放进 imageView
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // A refused request returns before Glide starts, so the callback gets neither
        // onShowLoading nor onHideLoading.
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        // asBitmap gives a decoded Bitmap, whose width and height feed the long-image test.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onLoadStarted(placeholder: Drawable?) {
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback?.onHideLoading()
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                val isLong = MediaUtils.isLongImg(resource.width, resource.height)
                // A long image goes to longImageView only when one was given; with a null
                // longImageView it is shown in imageView like any other.
                if (isLong && longImageView != null) {
                    // Each branch leaves exactly one of the two views visible.
                    longImageView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    longImageView.setQuickScaleEnabled(true)
                    longImageView.setZoomEnabled(true)
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    longImageView.setImage(ImageSource.cachedBitmap(resource))
                } else {
                    longImageView?.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    imageView.setImageBitmap(resource)
                }
            }

            // Nothing is undone on clear; the views keep the bitmap they were given.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        // R here is the selector library's resource class, so the placeholder comes from that
        // library.
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) return
        Glide.with(context).load(url).centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }
}
