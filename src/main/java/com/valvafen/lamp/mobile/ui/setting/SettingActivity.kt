/*
 * Hosts the settings screens in a navigation host, with a toolbar drawn beneath a transparent
 * status bar. The toolbar's back arrow steps back through the navigation stack before it closes
 * the activity.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.blankj.utilcode.util.BarUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.databinding.ActivitySettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class SettingActivity : Hilt_SettingActivity() {

    var binding: ActivitySettingBinding? = null
    private val viewModel: SettingViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // The status bar is transparent, so top padding equal to its height keeps the toolbar
        // content out from under it.
        binding?.toolbar?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        binding?.toolbar?.setNavigationOnClickListener {
            // popBackStack returns false when there is no destination left to pop, and that is the
            // cue to leave the screen.
            if (!findNavController(R.id.nav_host_fragment).popBackStack()) {
                finish()
            }
        }
    }
}
