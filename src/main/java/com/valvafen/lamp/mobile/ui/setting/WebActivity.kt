/*
 * Shows a single AgreementFragment under a toolbar and passes the launching intent's "title" and
 * "content_url" extras on to it as fragment arguments. The toolbar's back arrow closes the
 * activity.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.databinding.ActivityWebBinding
import com.valvafen.lamp.mobile.ui.login.AgreementFragment

class WebActivity : BaseActivity() {

    var binding: ActivityWebBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        binding?.toolbar?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)

        binding?.toolbar?.setNavigationOnClickListener {
            finish()
        }

        // Create new fragment and transaction
        val newFragment = AgreementFragment()
        //创建bundle
        val mBundle = Bundle()
        // Extras are copied under the same keys, and an extra the intent lacks is stored as null.
        mBundle.putString("title",intent.getStringExtra("title"))
        mBundle.putString("content_url",intent.getStringExtra("content_url"))
        newFragment.arguments = mBundle

        // Add the fragment to a container view
        supportFragmentManager.beginTransaction().add(binding!!.container.id, newFragment).commit()

    }
}
