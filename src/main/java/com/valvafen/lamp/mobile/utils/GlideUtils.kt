/*
 * Loads images through Glide. loadHeadPhoto shows an image in an ImageView, center-cropped and
 * then circle-cropped, using one drawable as both placeholder and error image. getFile downloads
 * the source with downloadOnly and blocks until Glide hands back the local file.
 */
package com.valvafen.lamp.mobile.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valvafen.lamp.mobile.R
import java.io.File
import java.util.concurrent.ExecutionException

@Deprecated("用高阶函数代替")
object GlideUtils {
    /**
     * CenterCrop runs first so the circle is cut from a square, filled area rather than a
     * letterboxed one.
     */
    fun loadHeadPhoto(context: Context, icon: Any?, v: ImageView) {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        Glide.with(context).load(icon)
            .placeholder(R.drawable.ic_head_photo_eg)
            .transform(CenterCrop(), CircleCrop())
            .error(R.drawable.ic_head_photo_eg)
            .into(v)
    }

    fun getImage(context: Context, icon: Any?) {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        Glide.with(context)
            .downloadOnly()
            .load(icon)
    }

    /**
     * get() blocks the calling thread until the download finishes, so this must run off the main
     * thread. A failed load surfaces as ExecutionException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getFile(context: Context, icon: Any?): File {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        return Glide.with(context)
            .downloadOnly()
            .load(icon).submit().get()

    }
}
