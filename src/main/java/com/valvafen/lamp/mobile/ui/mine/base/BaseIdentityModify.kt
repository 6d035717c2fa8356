/*
 * Abstract fragment that lets the user pick one identity label from a wrapping list and then
 * passes control to a subclass through onClickFinishBtn. On view creation it sets the button and
 * title texts, wires up the list, observes the label list from MineViewModel and requests it. When
 * the result arrives, any label whose code matches the CURR_IDENTITY_CODE argument is marked
 * selected. selPos holds the single selected index, where -1 means none, and the finish button
 * calls the subclass only after it has been set.
 */
package com.valvafen.lamp.mobile.ui.mine.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.databinding.FragmentModifyIdentityBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import com.valvafen.lamp.mobile.ui.mine.MineViewModel
import com.valvafen.lamp.mobile.ui.mine.adapter.IdentityListAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseMineFragment::class)
abstract class BaseIdentityModify: Hilt_BaseIdentityModify(){
    
    /**
     * Null when the argument is absent; in that case no label is preselected.
     */
    private val currIdentityCode : String? by lazy {
        arguments?.getString(CURR_IDENTITY_CODE)
    }
    
    /**
     * Index into mData of the selected label; -1 means nothing is selected.
     */
    var selPos = -1
    
    val vm by viewModels<MineViewModel>()
    var binding : FragmentModifyIdentityBinding? = null
    
    /**
     * Subclasses may override this and headTitle to change the texts set in initView.
     */
    open val finishText : String by lazy {
        resources.getString(R.string.finish)
    }
    
    open val headTitle : String by lazy {
        resources.getString(R.string.identity_modify)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentModifyIdentityBinding.inflate(inflater,container,false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initData()
        initView()
        initListeners()
    }
    private fun initData(){
    
    }
    private fun initView(){
        initCallRv()
        binding?.nextTv?.text = finishText
        binding?.headTitleTv?.text = headTitle
    }
    
    private fun initListeners(){
        binding?.nextTv?.let {
            it.clickDelay {
                // Blocks finishing until a label is picked. The cancel call stops repeated taps
                // from stacking toasts.
                if (selPos == -1) {
                    ToastUtils.cancel()
                    ToastUtils.showLong("请先选择一个身份")
                }else{
                    onClickFinishBtn()
                }
            }
        }
    }
    
    abstract fun onClickFinishBtn()
    
    val mData : MutableList<LabelBean> = mutableListOf()
    /**
     * The adapter is built with mData as its initial backing list.
     */
    val mAdapter : IdentityListAdapter = IdentityListAdapter(R.layout.item_call_rv,mData)
    
    private fun initCallRv(){
        // Any exception during setup is caught and dropped, which leaves the list empty with no
        // error shown.
        runCatching {
            // Because runCatching is inline, this return leaves initCallRv entirely when the view
            // is already gone.
            val rv = binding?.recyclerView ?: return
            val linearLayoutManager = FlexboxLayoutManager(activity)
            linearLayoutManager.flexWrap =  FlexWrap.WRAP
            linearLayoutManager.flexDirection = FlexDirection.ROW
            linearLayoutManager.alignItems = AlignItems.STRETCH
            linearLayoutManager.justifyContent = JustifyContent.FLEX_START
    
    
            rv.layoutManager = linearLayoutManager
            rv.adapter = mAdapter
    
            // Single selection: the previous item is cleared and refreshed, then the tapped one is
            // marked. For example, with selPos 2, tapping item 5 refreshes item 2 as unselected
            // and sets selPos to 5.
            mAdapter.setOnItemClickListener { adapter, view, i ->
                if (selPos != -1) {
                    mData[selPos].isSelected = false
                    adapter.notifyItemChanged(selPos)
                }
                selPos = i
                mData[i].isSelected = true
                adapter.notifyItemChanged(i)
            }
            
            vm.parentsCallLabelListResult.observeResult {
                it.data?.let {  bList ->
                    if (currIdentityCode != null){
                        bList.forEachIndexed { index, labelBean ->
                            if (labelBean.code == currIdentityCode) {
                                labelBean.isSelected = true
                                selPos = index
                                
                            }
                        }
                    }
                    mAdapter.setList(bList)
                }
            }
    
            // The request goes out after the observer is registered, so its result is not missed.
            vm.getParentsCallLabelList()
        }
    
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
