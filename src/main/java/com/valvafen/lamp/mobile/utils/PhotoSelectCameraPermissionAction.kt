/*
 * Builds the camera option of the avatar picker. On click, it asks the fragment to check the
 * camera permission and hands it a PhotoSelectCameraAction.
 */
package com.valvafen.lamp.mobile.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 拍照权限
 */
internal fun Context.photoSelectCameraAction(fragment: Any?, imageView: ImageView, update: (Any) -> Unit, dialog: Dialog): () -> Unit =
    PhotoSelectCameraPermissionAction(fragment, imageView, update, dialog)

private class PhotoSelectCameraPermissionAction(
    val fragment: Any?,
    val imageView: ImageView,
    val update: (Any) -> Unit,
    val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        // A null or non-BaseLangFragment owner makes the click do nothing. The smart cast is what
        // allows the fragment to be passed to PhotoSelectCameraAction.
        if (fragment !is BaseLangFragment) return
        else fragment.checkPermission(Manifest.permission.CAMERA, PhotoSelectCameraAction(fragment, imageView, update, dialog))
    }
}
