/*
 * Wraps a Fragment as a no-argument function that returns that same fragment each time it is
 * called.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import androidx.fragment.app.Fragment

/**
 * 返回给定的 Fragment，作为 viewModels 使用的 ViewModelStoreOwner
 */
class ViewModelsOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
