/*
 * Base fragment that inflates layoutRes, binds it with data binding, and runs a fixed series of
 * overridable setup hooks on the binding once the view exists. If layoutRes is left at -1, view
 * creation falls back to BaseLangFragment, binding stays null and no hook runs. The binding is
 * cleared in onDestroyView, so hooks and their callbacks should not hold it past the view's
 * lifetime.
 */
package com.valvafen.lamp.mobile.ui.mine.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

open class BMFragment<B: ViewDataBinding>(private val layoutRes:Int = -1) : BaseLangFragment(){
    
    var binding : B? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // -1 is the default value, meaning no layout was supplied.
        return if (layoutRes == -1) {
            super.onCreateView(inflater, container, savedInstanceState)
        }else{
            binding = DataBindingUtil.bind(inflater.inflate(layoutRes, container, false))
            binding?.root
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        
        // The safe call skips every hook when the default layout path left binding null.
        binding?.initialize()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    /**
     * Hooks always run in this order, all inside safeCall: binding, observers, data, view, then
     * listeners. Observers are therefore registered before initData can trigger any load.
     */
    fun B.initialize(){
        safeCall {
            initBinding()
            initObserver()
            
            initData()
            initView()
            initListeners()
        }
    }
    
    open fun B.initBinding(){
    
    }
    
    open fun B.initObserver(){
    
    }
    
    open fun B.initData(){
    
    }
    
    open fun B.initView(){
    
    }
    
    open fun B.initListeners(){
    
    }
    
}
