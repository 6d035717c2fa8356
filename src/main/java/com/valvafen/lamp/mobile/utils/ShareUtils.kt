/*
 * Produces shareable references to drawable resources and a cached, blurred home background.
 * getSharedImageUri builds an android.resource URI from resource names and writes no file. The
 * other two functions write PNGs under the app's files directory and reuse them on later calls, so
 * each image is generated only while its file is absent.
 */
package com.valvafen.lamp.mobile.utils

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.valvafen.lamp.mobile.R
import java.io.File

object ShareUtils {

    fun getSharedImageUri(resources: Resources, resId: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resId))
            .appendPath(resources.getResourceTypeName(resId))
            .appendPath(resources.getResourceEntryName(resId))
            .build()
    }


    fun getSharedImagePath(context: Context, resId: Int): String {
        val rootPath = "${context.filesDir.absolutePath}/sharedImage/share_img.png"
        val file = File(rootPath)
        // The path is fixed, so a file already saved for one resId is returned for any later resId
        // too.
        if (!file.exists()) {
            ImageUtils.save(ImageUtils.getBitmap(resId), rootPath, Bitmap.CompressFormat.PNG)
        }
        return rootPath
    }


    /**
     * 获取首页背景，添加模糊处理
     */
    fun getHomeBlurBg(context: Context): Bitmap {
        val rootPath = "${context.filesDir.absolutePath}/blurImg"
        val file = File(rootPath, "blur.png")
        // A cached blur.png is decoded and returned as it is, so only a call that finds no cached
        // file pays for blurring and rounding.
        val bgBitmap: Bitmap = if (FileUtils.isFileExists(file)) {
            BitmapFactory.decodeFile(file.absolutePath)
        } else {
            val scale = 0.1f
            val bitmap: Bitmap =
                ImageUtils.getBitmap(R.drawable.ic_top_home_bg)
            val blur: Bitmap = ImageUtils.fastBlur(bitmap, scale, 13F)
            // The corner radius is 15dp converted to pixels, for example 45px at density 3.
            val rounded: Bitmap = ImageUtils.toRoundCorner(blur, ConvertUtils.dp2px(15f).toFloat())
            // If the directory cannot be created, the bitmap is still returned but not cached, so
            // the next call repeats the work.
            if (FileUtils.createOrExistsDir(File(rootPath))) {
                ImageUtils.save(rounded, file.absolutePath, Bitmap.CompressFormat.PNG)
            }
            rounded
        }

        return bgBitmap
    }

}
