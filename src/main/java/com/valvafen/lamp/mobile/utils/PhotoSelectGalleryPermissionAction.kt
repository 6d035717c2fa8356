package com.valvafen.lamp.mobile.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 读取存储权限
 */
internal fun Context.photoSelectSelectAction(f: Any?, imageView: ImageView, update: (Any) -> Unit, d: Dialog): () -> Unit =
    PhotoSelectGalleryPermissionAction(f, imageView, update, d)

private class PhotoSelectGalleryPermissionAction(
    val f: Any?,
    val imageView: ImageView,
    val update: (Any) -> Unit,
    val d: Dialog
) : () -> Unit {
    /**
     * Gallery access runs only through the storage permission check, and a non-fragment owner does
     * nothing.
     */
    override fun invoke() {
        if (f !is BaseLangFragment) return
        else f.checkPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PhotoSelectGalleryAction(f, imageView,update,d)
        )
    }
}
