/*
 * Keeps a BottomNavigationView and a ViewPager2 in sync in both directions. The init block maps
 * each menu item to its position, which becomes its page index. attach() first runs the optional
 * config, then registers a page callback that selects the menu item at the same index. It also
 * registers an item listener that switches the pager to the mapped page. Menu order must therefore
 * match page order.
 */
package com.valvafen.lamp.mobile.ui

import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * fragment使用BottomNavigationView和ViewPager2的中介者
 */
@Deprecated(message = "有更好的实现")
class BnvVp2Mediator(
    private val bottomNavigationView: BottomNavigationView,
    private val viewPager2: ViewPager2,
    private val config: ((bottomNavigationView: BottomNavigationView, viewPager2: ViewPager2) -> Unit)? = null
) {
    //BottomNavigationView#MenuItem和ViewPager2 index映射
    val map = mutableMapOf<MenuItem, Int>()

    init {
        // For example, a two-item menu maps its first item to page 0 and its second to page 1.
        bottomNavigationView.menu.let {
            for (index in 0 until it.size()) {
                map[it.getItem(index)] = index
            }
        }
    }

    /**
     * 将调用这方法自定义的配置[config]结果绑定[bottomNavigationView]和[viewPager2]
     * @throws IllegalStateException 有BottomNavigationView的Item没在Map里面找到的时候
     */
    fun attach() {
        config?.invoke(bottomNavigationView, viewPager2)

        viewPager2.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(index: Int) {
                    super.onPageSelected(index)
                    // This assumes every page index is below the menu size, because getItem is
                    // called with the page index directly.
                    bottomNavigationView.selectedItemId =
                        bottomNavigationView.menu.getItem(index).itemId
                }
            })

        bottomNavigationView.setOnItemSelectedListener { item ->
            map[item]?.let {
                viewPager2.currentItem = it
                return@setOnItemSelectedListener true
            } ?: throw IllegalStateException("BottomNavigationView的Item${item.itemId}没有对应的元素")
        }

    }

}
