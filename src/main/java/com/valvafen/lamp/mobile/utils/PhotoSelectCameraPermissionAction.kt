package com.valvafen.lamp.mobile.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 拍照权限
 */
internal fun Context.photoSelectShotAction(f: Any?, imageView: ImageView, update: (Any) -> Unit, d: Dialog): () -> Unit =
    PhotoSelectCameraPermissionAction(f, imageView, update, d)

private class PhotoSelectCameraPermissionAction(
    val f: Any?,
    val imageView: ImageView,
    val update: (Any) -> Unit,
    val d: Dialog
) : () -> Unit {
    /**
     * A non-fragment owner makes the tap do nothing.
     */
    override fun invoke() {
        if (f !is BaseLangFragment) return
        else f.checkPermission(Manifest.permission.CAMERA, PhotoSelectCameraAction(f, imageView, update, d))
    }
}
