/*
 * Opens a document picker through the fragment's openDocument. A non-null result is drawn as a
 * circular image, passed to update, and then the dialog closes.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import android.widget.ImageView
import com.valvafen.lamp.mobile.ext.loadCircleImageByGlide
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

/**
 * 选择头像对话框 - 从图库选择
 */
internal class PhotoSelectGalleryAction(val fragment: BaseLangFragment, val imageView: ImageView, val update: (Any) -> Unit, val dialog: Dialog) :
    () -> Unit {
    /**
     * Callers must check that the owner is a BaseLangFragment before constructing this.
     */
    override fun invoke() {
        // Only image MIME types are offered.
        val mimeTypes = arrayOf<String>("image/*")
        fragment.openDocument(mimeTypes) {
            // A null result leaves the dialog open.
            if (it == null) return@openDocument
            imageView.loadCircleImageByGlide(it)
            update(it)
            dialog.dismiss()
        }
    }
}
