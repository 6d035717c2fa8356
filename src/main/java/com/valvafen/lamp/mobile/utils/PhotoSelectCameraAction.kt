/*
 * Takes a picture through the fragment's takePicture. When a result arrives, it shows the result
 * as a circular image and passes it to the update callback. It then closes the dialog.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import android.widget.ImageView
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.mvvm.ui.launcher.OnTakePicturePreviewResult

/**
 * 选择头像对话框 - 拍照
 */
internal class PhotoSelectCameraAction(val fragment: BaseLangFragment, val imageView: ImageView, val update: (Any) -> Unit, val dialog: Dialog) : () -> Unit {
    /**
     * Callers must check that the owner is a BaseLangFragment before constructing this.
     */
    override fun invoke() {
        fragment.takePicture(null, OnTakePicturePreviewResult {
            // A null result leaves the dialog open and calls nothing.
            if (it == null) return@OnTakePicturePreviewResult
            imageView.loadCircleImageByGlide(it)
            update(it)
            dialog.dismiss()
        })
    }
}
