/*
 * A base fragment that inflates its view through a supplied ViewBinding inflate function and holds
 * the binding only while the view exists.
 */
package com.valvafen.lamp.mobile.ui.addwork.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflateFunction: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseLangFragment() {
    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system attaches the returned root itself.
        binding = inflateFunction(inflater, container, false)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy.
        binding = null
    }

}
