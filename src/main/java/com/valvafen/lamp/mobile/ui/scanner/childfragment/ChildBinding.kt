/*
 * Lists the user's children that have no device yet and lets one be picked for the device held in
 * the shared view model's qrBean. Picking a child stores its id on qrBean and moves to the
 * identity screen, while the next button starts adding a new child. The list and its adapter are
 * rebuilt each time the observed childInfoList emits.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.databinding.FragmentChildBindingBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.scanner.ChildListShowAdapter

class ChildBinding : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it any earlier throws because it is lateinit.
     */
    lateinit var binding: FragmentChildBindingBinding
        private set
    /**
     * Scoped to the activity, so qrBean and childInfoList here are shared with the other screens
     * of the binding flow.
     */
    val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChildBindingBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        // Must run after onCreateView has set binding, because the list setup reads
        // binding.recyclerView.
        initView()
        initListeners()
    }

    private fun initData() {

    }

    private fun initView() {
        BarUtils.setStatusBarLightMode(activity, true)
        initChildListRv()
    }

    private fun initChildListRv() {
        val recyclerView = binding.recyclerView
        // Tied to viewLifecycleOwner so the observer is dropped with the view. Each emission
        // builds a new list and adapter, so the click handler always indexes the list that is on
        // screen.
        viewModel.childInfoList.observe(viewLifecycleOwner){
            val deviceChildList = mutableListOf<ChildInfoBean>()//未绑定设备的孩子list
            for (child in it){
                // Keeps only non-null children whose deviceId is null; for example,
                // [A(deviceId=null), null, B(deviceId=7)] yields [A].
                if (child?.deviceId == null && child != null)deviceChildList.add(child)
            }

            val childListShowAdapter = ChildListShowAdapter(R.layout.item_child_list_show, deviceChildList)

            //点击跳转位置
            childListShowAdapter.setOnItemClickListener { _, _, position ->
                viewModel.qrBean?.childId = deviceChildList[position]?.id
                // When qrBean is null, the id assignment above did nothing, so the user is warned
                // and navigation is skipped.
                if (viewModel.qrBean == null){
                    LogUtils.d("ceui: qrBean is null, 添加孩子id失败")
                    ToastUtils.showLong("选择孩子失败，设备id为空")
                    return@setOnItemClickListener
                }
                findNavController().navigate(R.id.identityModifyActiveDevice)
            }
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = childListShowAdapter
        }
        // Requests user info each time the view is created.
        viewModel.getUserInfo()
    }

    private fun initListeners() {
        binding.nextTv.clickDelay {
            // 新增孩子
            findNavController().navigate(R.id.action_childBinding_to_childAdd)
        }
    }
}
