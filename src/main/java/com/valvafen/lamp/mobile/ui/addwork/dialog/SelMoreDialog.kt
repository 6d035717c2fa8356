/*
 * Fragment-managed dialog that builds its window through DialogUtils.moreDialog, falling back to
 * the default dialog when no context is attached.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.valvafen.lamp.mobile.utils.DialogUtils

class SelMoreDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.run { DialogUtils.moreDialog(this) }?:super.onCreateDialog(savedInstanceState)
    }
}
