package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.valvafen.lamp.mobile.base.BaseFragment

/**
 * Compose version of the account deletion page, drawing the content held in
 * ComposableSingletonsLogOutFrC.
 */
class LogOutFrC : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as SettingActivity).binding?.toolbar?.setTitle("账号注销")
        // Without a context no view can be built, so the fragment returns no view.
        return ComposeView(context ?: return null).apply {
            setContent(
                ComposableSingletonsLogOutFrC.lambda1
            )
        }
    }
}
