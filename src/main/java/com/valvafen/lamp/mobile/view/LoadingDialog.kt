/*
 * Shows the loading layout in a dialog styled by dialog_style_loading, with the content inflated
 * through view binding in onCreate.
 */
package com.valvafen.lamp.mobile.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.DialogLoadingBinding

class LoadingDialog(context: Context):Dialog(context,R.style.dialog_style_loading) {
    private lateinit var binding:DialogLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // A back press can dismiss the dialog, but taps outside it cannot.
        setCanceledOnTouchOutside(false)
    }
}
