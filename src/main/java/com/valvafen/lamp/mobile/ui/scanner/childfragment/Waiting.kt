/*
 * Shows a waiting screen under a transparent, light-mode status bar. The system back action is
 * turned into a pop to nav_home, which stays on the stack.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentWaitingBinding

class Waiting : BaseFragment() {

    /**
     * Nullable and cleared in onDestroyView, so the fragment does not keep the old view hierarchy
     * while it lives on without a view.
     */
    var binding: FragmentWaitingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWaitingBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, true)
        // Registered with viewLifecycleOwner, so the callback goes away with the view. Passing
        // false pops everything above nav_home but keeps nav_home itself.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.nav_home, false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
