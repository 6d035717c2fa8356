package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import android.graphics.Bitmap
import android.widget.ImageView
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.mvvm.ui.launcher.OnTakePicturePreviewResult

/**
 * 选择头像对话框 - 拍照
 */
internal class PhotoSelectCameraAction(val f: Any, val imageView: ImageView, val update: (Any) -> Unit, val _dialog: Dialog) : () -> Unit {
    /**
     * f must be a BaseLangFragment, otherwise the cast throws.
     */
    override fun invoke() {
        var p: Bitmap? = null
        (f as BaseLangFragment).takePicture(null, OnTakePicturePreviewResult {
            // A null preview counts as cancelled, so the dialog stays open and nothing is updated.
            if (it == null) return@OnTakePicturePreviewResult
            p = it
            imageView.loadCircleImageByGlide(p!!)
            update(p!!)
            _dialog.dismiss()
        })
    }
}
