package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentAttentionParentsBinding
import com.valvafen.lamp.mobile.ui.mine.adapter.AttentionParentsListAdapter
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment

/*
 * 关注孩子的家长
 * */
class AttentionParents : BaseMineFragment() {

    var binding: FragmentAttentionParentsBinding? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAttentionParentsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The list was fetched by ChildInfo, which opens this screen.
        viewModel.bindUserList.observe(viewLifecycleOwner) { result ->
            handleResult(result, true, { response ->
                val adapter = binding?.parentsRv?.adapter
                if (adapter != null) {
                    (adapter as AttentionParentsListAdapter).setList(response.data)
                } else {
                    binding?.parentsRv?.adapter = AttentionParentsListAdapter(
                        R.layout.item_attention_parents_list,
                        response.data.toMutableList()
                    ).apply {
                        // 修改该家长的称谓
                        setOnItemClickListener { _, _, position ->
                            findNavController().navigate(
                                R.id.modifyIdentity,
                                bundleOf(
                                    ModifyIdentity.MODIFY_TYPE to R.string.modify_identity,
                                    ModifyIdentity.MODIFY_POS to position
                                )
                            )
                        }
                    }
                }
            }, {
                ToastUtils.showLong("关注孩子的家长列表获取失败")
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
