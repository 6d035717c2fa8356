package com.valvafen.lamp.mobile.ui.mine.test

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.valvafen.lamp.mobile.ui.mine.base.BMFragment

/**
 * Data-binding fragment of the trial screens: a BMFragment that also names the screen's view model type.
 */
abstract class BaseDbFmt<VM : ViewModel, B : ViewDataBinding>(layoutRes: Int) : BMFragment<B>(layoutRes)
