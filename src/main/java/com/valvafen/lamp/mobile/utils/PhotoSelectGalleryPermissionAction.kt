/*
 * Builds the gallery option of the avatar picker. On click, it asks the fragment to check the
 * external-storage read permission and hands it a PhotoSelectGalleryAction.
 */
package com.valvafen.lamp.mobile.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 读取存储权限
 */
internal fun Context.photoSelectGalleryAction(fragment: Any?, imageView: ImageView, update: (Any) -> Unit, dialog: Dialog): () -> Unit =
    PhotoSelectGalleryPermissionAction(fragment, imageView, update, dialog)

private class PhotoSelectGalleryPermissionAction(
    val fragment: Any?,
    val imageView: ImageView,
    val update: (Any) -> Unit,
    val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        // A null or non-BaseLangFragment owner makes the click do nothing. The smart cast is what
        // allows the fragment to be passed to PhotoSelectGalleryAction.
        if (fragment !is BaseLangFragment) return
        else fragment.checkPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            PhotoSelectGalleryAction(fragment, imageView,update,dialog)
        )
    }
}
