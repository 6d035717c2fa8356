/*
 * Shows the parent-call labels from the shared view model in a wrapping grid, lets the user mark
 * one, and applies the choice when the bottom button is tapped. The mode is a string resource id
 * passed in the arguments. Labels come from viewModel.parentsCallLabelMutableList, which is
 * fetched first if it is empty. Once the bound-user list arrives, the label matching the current
 * call is preselected. The selection is kept both in pos and in each LabelBean's isSelected flag,
 * so the two must change together. Depending on the mode, the choice goes to the temporary child,
 * the scanned QR data, a server edit of an existing parent, or local storage plus a callback
 * supplied by the caller.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.constant.Mine
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.CallEditBean
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.QRBean
import com.valvafen.lamp.mobile.databinding.FragmentModifyIdentityBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.mine.adapter.IdentityListAdapter
import com.valvafen.lamp.mobile.ui.mine.base.BaseMineFragment
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.mvvm.data.local.KVUtils

class ModifyIdentity : BaseMineFragment() {
    /**
     * Mode of the screen: R.string.modify_identity, select_identity, bind_device or active_device.
     * Any other value, including null, falls to the else branch in initListeners, which stores the
     * label locally.
     */
    var type: Int? = null
    /**
     * Index of the selected label in the label list, or -1 when nothing is chosen; the button will
     * not proceed while it is -1.
     */
    var pos = -1
    lateinit var binding: FragmentModifyIdentityBinding
        private set
    /**
     * Index into the bound-user list of the parent whose call is being changed; it is null when
     * the argument is absent, and then modify mode does nothing on the button.
     */
    private var modifyPos: Int? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentModifyIdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListeners()
    }

    private fun initData() {
        // A missing argument key yields null for both fields instead of failing.
        type = arguments?.get(MODIFY_TYPE) as Int?
        modifyPos = arguments?.get(MODIFY_POS) as Int?
        LogUtils.d("ceui: when init, pos = $pos")
    }

    private fun initView() {
        //适配器
        initCallRv()
        LogUtils.d("ceui: arguments?.get(MODIFY_TYPE) = $type")
        LogUtils.d("ceui: arguments?.get(MODIFY_POS) = $modifyPos")
        type?.also {
            // Modify mode changes only the button text. The other three modes share the next label
            // and the parents-call title. A null or unknown type keeps the layout's own texts.
            when (it) {
                R.string.modify_identity -> binding.nextTv.text = resources.getString(R.string.finish)
                R.string.select_identity -> {
                    binding.nextTv.text = resources.getString(R.string.next)
                    binding.headTitleTv.text = resources.getString(R.string.parents_call)
                }
                R.string.bind_device -> {
                    binding.nextTv.text = resources.getString(R.string.next)
                    binding.headTitleTv.text = resources.getString(R.string.parents_call)
                }
                R.string.active_device -> {
                    binding.nextTv.text = resources.getString(R.string.next)
                    binding.headTitleTv.text = resources.getString(R.string.parents_call)
                }
            }
        }
    }


    private fun initCallRv() {
        binding.recyclerView.also {
            // Rows wrap and start at the left, so labels of different widths flow onto new lines.
            val lm = FlexboxLayoutManager(activity).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
            it.layoutManager = lm
        }
        // The label list lives in the view model, so a reopened screen reuses it without a
        // request; otherwise the grid is built from the same list once the fetch reports success.
        if(!viewModel.parentsCallLabelMutableList.isEmpty()){
            continueInitCallRv(viewModel.parentsCallLabelMutableList)
        }else {
            viewModel.parentsCallLabelListResult.observe(viewLifecycleOwner) {
                handleResult(it, success = {
                    continueInitCallRv(viewModel.parentsCallLabelMutableList)
                })
            }
            viewModel.getParentsCallLabelList()
        }
    }

    private fun continueInitCallRv(data: MutableList<LabelBean>) {
        // Preselection waits for the bound-user list. Each label is cleared first, then marked
        // when its name matches. In modify mode it must match the bound user at modifyPos; in the
        // other modes it must match the temporary child's call. If several labels match, pos ends
        // at the last one.
        viewModel.bindUserList.observe(viewLifecycleOwner){
            handleResult(it, success = {
                LogUtils.d("before update, call list is ${it.data}")
                for(i in 0..data.size-1) {
                    if(data[i].isSelected) {
                        data[i].isSelected = false
                    }
                    modifyPos?.let { modifyPos ->
                        if(type == R.string.modify_identity && data[i].name == it.data?.get(modifyPos)?.name){
                            data[i].isSelected = true
                            pos = i
                            // Leaves only the let block, skipping the second name check for this
                            // label, while the loop continues.
                            return@let
                        }

                        if(type != R.string.modify_identity && data[i].name == viewModel.tempChild.call) {
                            data[i].isSelected = true
                            pos = i
                        }
                    }
                    // Unlike the checks above, this one also runs when modifyPos is null.
                    if(type == R.string.select_identity && data[i].name == viewModel.tempChild.call) {
                        data[i].isSelected = true
                        pos = i
                    }
                }
                if(modifyPos != null && type == R.string.modify_identity) {
                    // If the edited parent has no name yet, the last label is preselected; with 6
                    // labels, pos becomes 5.
                    if (it.data?.get(modifyPos!!)?.name == null){
                        data[data.size-1].isSelected = true
                        pos = data.size-1
                    }
                }
                LogUtils.d("after update, call list is ${it.data}")
            })
        }
        val rv = binding.recyclerView
        val adapter = IdentityListAdapter(R.layout.item_call_rv, data)
        // Clears the old flag, sets the new one and refreshes both rows, so only one label shows
        // as selected.
        adapter.setOnItemClickListener { adp, view, poiton ->
            LogUtils.d("ceui: modify identity, item click, pos = $pos, position = $poiton")
            if (pos != -1) {
                data[pos].isSelected = false
            }
            adapter.notifyItemChanged(pos)
            pos = poiton
            data[pos].isSelected = true
            adapter.notifyItemChanged(pos)
        }
        rv.adapter = adapter
    }

    private fun initListeners() {
        binding.nextTv.clickDelay {
            // With nothing chosen, any visible toast is cancelled and the user is asked to pick an
            // identity first.
            if (pos == -1) {
                ToastUtils.cancel()
                ToastUtils.showLong("请先选择一个身份")
                return@clickDelay
            }
            when (type) {
                R.string.select_identity -> {
                    // Writes the label name and code into the child being created, then returns to
                    // the previous screen.
                    viewModel.tempChild.call = viewModel.parentsCallLabelMutableList[pos].name
                    viewModel.tempChild.parentCode = viewModel.parentsCallLabelMutableList[pos].code
                    activity.onBackPressed()
                }
                R.string.bind_device -> {
                    // Stores the label code on the scanned QR data before bindDevice runs; if
                    // qrBean is null, the assignment is skipped.
                    viewModel.qrBean?.gradeCode = viewModel.parentsCallLabelMutableList[pos].code
                    bindDevice()
                }
                R.string.active_device-> {
                    var activeChildId: String? = null
                    // Without QR data, a new QRBean is put in place, the user is asked to scan
                    // again, and the click ends before any request is sent.
                    if (viewModel.qrBean == null) {
                        viewModel.qrBean = QRBean("")//容错
                        toast("数据异常，请重新扫码绑定")
                        return@clickDelay
                    } else {
                        activeChildId = viewModel.qrBean?.childId
                    }
                    // Sets the logged-in parent's call for the child taken from the QR data;
                    // activeDevice runs only after that succeeds.
                    val liveData = viewModel.editParentCall(activeChildId, CallEditBean(UserToken.parentId, viewModel.parentsCallLabelMutableList[pos].code))
                    liveData.observe(viewLifecycleOwner) {
                        handleResult(it, true, {
                            activeDevice()
                        })
                    }
                }
                R.string.modify_identity -> {
                    // Does nothing when no modifyPos was passed.
                    modifyPos?.also {
                        editParentCall(it)
                    }
                }
                else -> {
                    // Saves the label name under IDENTITY, then passes it to the Update callback
                    // from the arguments. A missing or mistyped callback is only logged, and the
                    // screen still closes.
                    KVUtils.getInstance().putString(IDENTITY, viewModel.parentsCallLabelMutableList[pos].name)
                    try {
                        (arguments?.get(UPDATE_UI_FUN) as DialogUtils.Update).update(viewModel.parentsCallLabelMutableList[pos].name)
                    } catch (e: Exception) {
                        LogUtils.e("ceui: update from identity error.")
                        e.printStackTrace()
                    }
                    activity.onBackPressed()
                }
            }
            // Clears the chosen label's flag on the view-model list, which outlives this screen
            // and is reused by initCallRv. The early returns above skip this step.
            viewModel.parentsCallLabelMutableList[pos].isSelected = false
        }
    }

    /**
     * Checks the choice against the current bound users, then sends the change for the child at
     * MainViewModel.childItemPos and the parent at modifyPos.
     */
    private fun editParentCall(modifyPos: Int) {
        viewModel.bindUserList.observe(viewLifecycleOwner) {
            handleResult(it, success = {
                //判断新身份是否已经存在了
                for (p in it.data.orEmpty()) {
                    // A name in Mine.SINGLE_PARENTS may belong to only one bound user, so a match
                    // stops the edit with a toast; other names may repeat. The parent being edited
                    // is also checked, so picking its own single-parent name again is rejected.
                    if (p.name == viewModel.parentsCallLabelMutableList[pos].name && Mine.SINGLE_PARENTS.contains(p.name)) {
                        ToastUtils.showLong("宝宝不可以有第二个${p?.name}哦~")
                        return@handleResult
                    }
                }
                it.data?.get(modifyPos)?.name = viewModel.parentsCallLabelMutableList[pos].name
                val editLiveData = viewModel.editParentCall(viewModel.childInfoList.value?.get(MainViewModel.childItemPos)?.id, CallEditBean(it.data?.get(modifyPos)?.id, viewModel.parentsCallLabelMutableList[pos].code))
                editLiveData.observe(viewLifecycleOwner) {
                    // On success, refreshes user info, leaves the screen and shows a centered dark
                    // toast; on failure, shows the server message.
                    handleResult(it, true, {
                        viewModel.updateUserInfo()
                        activity.onBackPressed()
                        ToastUtils.make().setMode("dark").setGravity(Gravity.CENTER, 0, 0).show(R.string.identify_modify_success)
                    }) {
                        ToastUtils.showLong("身份变更失败，${it.message}")
                    }
                }
            }) {
                // Runs when the bound-user list itself reports an error.
                LogUtils.d("ceui: update identity error, message is ${it.message}")
                ToastUtils.showLong("身份变更失败，${it.message}")
            }
        }
    }

    companion object {
        /**
         * Argument keys; IDENTITY is also the key used in the local key-value store.
         */
        const val IDENTITY = "identity"
        const val MODIFY_POS = "modify_pos"
        const val MODIFY_TYPE = "modify_type"
        const val UPDATE_UI_FUN = "update data function"
    }
}
