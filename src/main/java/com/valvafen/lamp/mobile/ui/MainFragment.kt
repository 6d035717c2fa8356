/*
 * The main screen, which hosts two pages, home and mine, in a ViewPager2 driven by a bottom
 * navigation bar. onCreateView inflates the binding and then wires the adapter, the mediator and
 * the display settings. The constants are the page indexes, and they must follow the order of the
 * bottom menu items.
 */
package com.valvafen.lamp.mobile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentMainBinding
import com.valvafen.lamp.mobile.ui.home.HomeFragment
import com.valvafen.lamp.mobile.ui.mine.MineFragment

/**
 * 主页
 */
@Deprecated(message = "有更好的实现")
class MainFragment : BaseFragment() {

    lateinit var binding: FragmentMainBinding

    companion object {
        const val INDEX_HOME = 0
        const val INDEX_MINE = 1
    }

    /**
     * The keys must run from 0 without gaps, because the adapter looks pages up by position.
     */
    private val fragments = mapOf<Int, Fragment>(
        INDEX_HOME to HomeFragment.getInstance(),
        INDEX_MINE to MineFragment.getInstance()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.mainViewpager.adapter = MainViewPagerAdapter(activity as FragmentActivity, fragments)

        // The adapter is set before the mediator attaches, so page callbacks have pages to report.
        BnvVp2Mediator(binding.bottomNav, binding.mainViewpager).attach()

        // A null tint list makes the bar draw the icons in their own colours.
        binding.bottomNav.itemIconTintList = null

        // The limit exceeds the two pages, so both stay created once loaded.
        binding.mainViewpager.offscreenPageLimit = 3
    }

}
