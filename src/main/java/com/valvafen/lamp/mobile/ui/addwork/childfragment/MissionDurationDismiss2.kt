/*
 * Closes the given dialog and does nothing else.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.app.Dialog

class MissionDurationDismiss2(val dialog: Dialog) : () -> Unit{
    override fun invoke() {
        dialog.dismiss()
    }

}
