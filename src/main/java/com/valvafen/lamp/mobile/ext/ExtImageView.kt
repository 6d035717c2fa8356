/*
 * Loads images into an ImageView with Glide in three ways. The first is a circular crop with a
 * fixed placeholder and error drawable. The second is a rounded-corner crop. The third is a plain
 * load whose builder the caller configures before the request starts.
 */
package com.valvafen.lamp.mobile.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.valvafen.lamp.mobile.R

/**
 * 加载圆形图片
 */
fun <T : ImageView> T.loadCircleImageByGlide(icon: Any?) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
    context?.let {
        // The transforms run in order: CenterCrop fills the view's bounds first, and CircleCrop
        // then cuts a circle from that result. The same drawable is shown while loading and when
        // the load fails.
        Glide.with(it).load(icon).placeholder(R.drawable.ic_head_photo_eg)
            .transform(CenterCrop(), CircleCrop()).error(R.drawable.ic_head_photo_eg).into(this)
    }
}

/**
 * 加载圆角图片
 */
fun <T : ImageView> T.loadRoundImageByGlide(cornerRadius: Int, icon: Any?) {
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
    context?.let {
        // RoundedCorners takes cornerRadius in pixels and rounds the already center-cropped image.
        // No placeholder or error drawable is set here.
        Glide.with(it).load(icon)
            .transform(CenterCrop(), RoundedCorners(cornerRadius)).into(this)
    }
}

/**
 * 加载图片
 */
fun <T : ImageView> T.loadImageByGlide(icon: Any?, block: (RequestBuilder<Drawable>.() -> Unit) = {}): ViewTarget<ImageView, Drawable> {
    val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).load(icon)
    // block runs on the builder before into(), so any options it adds apply to this load. The
    // returned target lets the caller clear or reuse the request.
    requestBuilder.block()
    return requestBuilder.into(this)
}
