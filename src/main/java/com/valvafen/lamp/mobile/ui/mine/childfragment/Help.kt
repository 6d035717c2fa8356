/*
 * Shows help text that comes from the view model and switches the status bar to light mode when
 * the view is created. initView subscribes to helpContentLiveData before calling getTelAndTime, so
 * any value posted after that call reaches the text view.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.valvafen.lamp.mobile.databinding.FragmentHelpBinding
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment

class Help : BaseMineFragment() {
    /**
     * Nullable, and every access uses safe calls, so a missing binding skips the update instead of
     * throwing.
     */
    var binding:FragmentHelpBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpBinding.inflate(inflater,container,false)
        // Light mode is applied again on every view creation.
        BarUtils.setStatusBarLightMode(activity, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewModel.helpContentLiveData.observeLife {
            binding?.contentTv?.text=it
        }
        viewModel.getTelAndTime()
    }

}
