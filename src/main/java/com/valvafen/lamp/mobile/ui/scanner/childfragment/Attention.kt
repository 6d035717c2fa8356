/*
 * Shows a success or failure result page, chosen by an Int fragment argument, and fills its icon,
 * title, detail text and button label from resources. onViewCreated first resolves the argument
 * into fields, then copies them into the view binding, then attaches the button listener. Both the
 * button and the system back press call viewModel.updateUserInfo and then pop the back stack to
 * nav_home.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentAttentionBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment

class Attention : BaseMineFragment(){

    companion object {
        const val ATTENTION_SUCCESS = 1
        const val ATTENTION_ERROR = 0
        /**
         * Argument key; its Int value, ATTENTION_SUCCESS or ATTENTION_ERROR, selects the page
         * content.
         */
        const val ATTENTION_STATE = "attention_state"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which sets it back to null so the
     * fragment drops the destroyed view tree.
     */
    var binding: FragmentAttentionBinding? = null
        private set

    /**
     * Drawable resource id; it stays 0 and the strings stay empty when the argument is missing or
     * holds any other value.
     */
    private var stateId = 0
    private var title = ""
    private var details = ""
    private var next = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAttentionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before initView, because initView reads the fields that initData sets.
        initData()
        initView()
        initListeners()

        // Tied to viewLifecycleOwner, so the callback is removed with the view; it replaces the
        // default back behaviour with the same action as the button.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.updateUserInfo()
            findNavController().popBackStack(R.id.nav_home, false)
        }
    }

    private fun initListeners() {
        binding?.nextTv?.clickDelay {
            viewModel.updateUserInfo()
            findNavController().popBackStack(R.id.nav_home, false)
        }
    }

    private fun initView() {
        binding?.run {
            attentionStateIv.setImageResource(stateId)
            attentionTitleTv.text = title
            attentionDetailsTv.text = details
            nextTv.text = next
        }
        hideLoading()
    }

    private fun initData() {
        // Bundle.get returns Any?, so this matches only boxed Int 1 or 0; a null bundle or any
        // other value takes neither branch.
        when (arguments?.get(ATTENTION_STATE)) {
            ATTENTION_SUCCESS -> {
                stateId = R.drawable.ic_attention_success
                title = resources.getString(R.string.attention_success)
                details = resources.getString(R.string.attention_detail_1)
                next = resources.getString(R.string.finish_attention)
            }
            ATTENTION_ERROR -> {
                stateId = R.drawable.ic_attention_fail
                title = resources.getString(R.string.attention_fail)
                details = resources.getString(R.string.attention_detail_2)
                next = resources.getString(R.string.confirm)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
