/*
 * Test fragment that binds a layout to a navigation-graph-scoped TstViewModel and wires its text
 * views to navigation, dialogs and view-model calls. While observers are being set up, it calls
 * tst() on view models held by different owners. It also collects tstFlow for as long as the
 * fragment's lifecycle scope is active. Click handlers read and mutate the same model through the
 * binding's vm variable.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentTstBinding
import com.valvafen.lamp.mobile.ui.addwork.dialog.TimeSelDialog
import com.valvafen.lamp.mobile.ui.addwork.dialog.selTimeDialog
import com.valvafen.lamp.mobile.utils.DialogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_TstF as the superclass on top of BaseDbFmt, parameterized by this view model
 * and binding, with fragment_tst as the layout.
 */
@AndroidEntryPoint(BaseDbFmt::class)
class TstF : Hilt_TstF<TstViewModel, FragmentTstBinding>(R.layout.fragment_tst) {

    // Scoped to the tstF navigation graph
    private val viewModel: TstViewModel by navGraphViewModels(R.id.tstF)
    /**
     * The three delegates share one type but resolve against different owners: the tstF graph
     * entry, the host activity, and this fragment. Their tst() calls may therefore reach separate
     * instances.
     */
    private val vm1: TstViewModel by activityViewModels()
    private val vm2: TstViewModel by viewModels()

    override fun FragmentTstBinding.initView() {
        // Uses the view lifecycle so layout observers stop when the view is destroyed, even if the
        // fragment itself lives on.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.vm = viewModel
    }

    override fun FragmentTstBinding.initObserver() {
        ld("tst0")
        vm2.tst()
        ld("tst1")
        vm1.tst()
        ld("tst2")

        // Runs in the fragment's lifecycleScope, not the view's, so collection continues until the
        // fragment is destroyed.
        lifecycleScope.launch{
            viewModel.tstFlow.collect {
                ld("tst flow $it")
            }
        }
    }


    override fun FragmentTstBinding.initListeners() {
        binding?.apply {
            tv1.run {
                // The listener is attached inside post, on a later main-thread message, so the log
                // below also runs then.
                post{
                    setOnClickListener {
                        // getBackStackEntry throws IllegalArgumentException if that destination is
                        // not on the back stack.
                        val entryPre = findNavController().getBackStackEntry(R.id.navigation)
                        ld(entryPre)
                        ld(findNavController().getBackStackEntry(R.id.mine_nav))
                        vm?.tst()
                        ld("tst3")
                    }
                    ld("set tv1 click listener")
                }
            }
            tv2.setOnClickListener {
                vm?.run {
                    // Shifting left by one doubles the value, so 3 becomes 6.
                    tst = tst shl 1
                }
                ld("tst = ${vm?.tst}")
            }
            tv3.setOnClickListener {
                findNavController().navigate(R.id.tstF2)
            }
            tv4.setOnClickListener {
                vm?.tstArr()

                ld("usr = ${vm?.tstUsri}")
            }
            tv6.setOnClickListener {
                DialogUtils.bottomSelectDialogOld(activity,
                    textAndListeners = arrayOf(
                        generateTxtAndL("first"),
                        generateTxtAndL("second")
                    )
                ).show()
            }
            tv7.setOnClickListener {
                // tstFlow() runs before value is read, so the log shows the state after the call.
                viewModel.tstFlow()

                TimeSelDialog(activity).show()
                ld("change flow to ${viewModel.tstFlow.value}")
            }

            tv8.setOnClickListener {
                selTimeDialog(activity).show()
            }

            tv11.setOnClickListener {
                // The selected duration is only logged.
                DialogUtils.durationSelDialog(activity) { sel ->
                    LogUtils.dTag(TAG, "initListeners: sel time is $sel")

                }.show()
            }

            tv9.setOnClickListener {
                findNavController().navigate(R.id.tstF3)
            }

            tv10.setOnClickListener {
                findNavController().navigate(R.id.tstF4)
            }

            ld("set tv... click listener")
        }
    }

    /**
     * Each label gets a listener that shows that same text as a long toast, for example "first".
     */
    fun generateTxtAndL(text: String): Pair<String, View.OnClickListener> = text to View.OnClickListener {
        showToastLong(text)
    }

}
