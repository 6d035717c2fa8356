package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import android.net.Uri
import android.widget.ImageView
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 从图库选择
 */
internal class PhotoSelectGalleryAction(val f: Any, val imageView: ImageView, val update: (Any) -> Unit, val _dialog: Dialog) :
    () -> Unit {
    /**
     * f must be a BaseLangFragment, otherwise the cast throws.
     */
    override fun invoke() {
        var p: Uri? = null
        // Limits the picker to image MIME types of any subtype.
        val s = arrayOf<String>("image/*")
        (f as BaseLangFragment).openDocument(s) {
            // A null Uri means nothing was picked, so the dialog stays open.
            if (it == null) return@openDocument
            p = it
            imageView.loadCircleImageByGlide(p!!)
            update(p!!)
            _dialog.dismiss()
        }
    }
}
