/*
 * Inflates the data-binding layout given by resource id and returns its root as the fragment view.
 * viewModel is scoped to the activity, so fragments in the same activity share one WorkViewModel.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.WorkViewModel

open class BaseWFragment<B : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : BaseFragment() {

    /**
     * Null until onCreateView runs, so callers use safe calls.
     */
    var binding: B? = null
    val viewModel: WorkViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the view.
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        return binding?.root
    }
}
