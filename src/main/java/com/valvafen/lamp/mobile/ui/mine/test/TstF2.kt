/*
 * Fragment holding TstViewModel in graph, activity and fragment scopes; it binds the tstF-graph
 * instance to the layout, calls tst() on the other two during observer setup and handles three
 * taps.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentTstBinding
import com.valvafen.lamp.mobile.ui.mine.base.BMFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BMFragment::class)
class TstF2 : Hilt_TstF2<FragmentTstBinding>(R.layout.fragment_tst) {

    /**
     * Shared by the destinations of the tstF graph for as long as that graph's back-stack entry
     * lives.
     */
    private val vm by navGraphViewModels<TstViewModel>(R.id.tstF)

    private val vm1 by activityViewModels<TstViewModel>()

    private val vm2 by viewModels<TstViewModel>()

    override fun FragmentTstBinding.initView() {
        binding?.lifecycleOwner = viewLifecycleOwner
        // Qualified so the fragment's vm is used, not the receiver binding's own vm
        binding?.vm = this@TstF2.vm
    }

    override fun FragmentTstBinding.initObserver() {
        ld("tst0")
        vm2.tst()
        ld("tst1")
        vm1.tst()
        ld("tst2")
        binding?.apply {
            tv1.setOnClickListener {
                // Both lookups need tstF and mine_nav on the back stack; getBackStackEntry throws
                // IllegalArgumentException otherwise.
                ld(findNavController().getBackStackEntry(R.id.tstF))
                ld(findNavController().getBackStackEntry(R.id.mine_nav))
                vm?.tst()
                ld("tst3")
            }
            tv2.setOnClickListener {
                // Here vm is the binding's variable set in initView; shl(1) doubles tst, so 3
                // becomes 6, and a null tst becomes 0.
                vm?.apply { tst = vm?.tst?.shl(1) ?: 0 }
                ld("tst = ${vm?.tst}")
            }
            tv3.setOnClickListener {
                findNavController().navigate(R.id.tstF)
            }
        }
    }
}
