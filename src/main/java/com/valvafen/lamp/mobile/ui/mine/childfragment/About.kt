package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentAboutBinding
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment

/*
 * 关于
 * */
class About : BaseMineFragment() {

    var binding: FragmentAboutBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        BarUtils.setStatusBarLightMode(activity, true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.versionTv?.text = resources.getString(R.string.version_name, AppUtils.getAppVersionName())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
