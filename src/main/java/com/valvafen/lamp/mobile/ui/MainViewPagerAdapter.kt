/*
 * Supplies ViewPager2 pages from a map keyed by position. The item count is the map size.
 */
package com.valvafen.lamp.mobile.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 主页ViewPager的适配器
 * fragment按照fragments的角标顺序加载
 */
@Deprecated(message = "有更好的实现")
class MainViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: Map<Int, Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * A position with no entry in the map throws, so the keys must cover 0 to size minus 1.
     */
    override fun createFragment(index: Int) =
        fragments[index] ?: throw IllegalStateException("请确保fragments数据源和ViewPager2的index匹配设置")

}
