/*
 * Shows the name and serial code of the child device selected in the activity-shared MainViewModel
 * and lets the user unbind it. Both rendering and unbinding read the shared list at
 * MainViewModel.childItemPos, so that position must point at the same entry in both places.
 * Unbinding runs as a chain: a confirm dialog, the unbind request, a user info refresh, and then a
 * success toast and back navigation.
 */
package com.valvafen.lamp.mobile.ui.mine.childfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.databinding.FragmentDeviceinfoBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.utils.DialogUtils

/*
 * 设备信息
 * */
class DeviceInfo : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws because it is
     * lateinit.
     */
    lateinit var binding: FragmentDeviceinfoBinding
        private set
    /**
     * Scoped to the host activity, so this instance and its child info list are shared with other
     * fragments of the same activity.
     */
    val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDeviceinfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        // Runs again on every change of the list. A null entry at the selected position skips the
        // update and leaves the previous texts on screen.
        viewModel.childInfoList.observe(viewLifecycleOwner, { list ->
            val childInfo = list[MainViewModel.childItemPos]
            if(childInfo != null) {
                // The lamp_note string takes the child name as its format argument.
                binding.deviceInfoNoteTvShow.text = resources.getString(
                    R.string.lamp_note,
                    childInfo.name
                )
                binding.deviceInfoSnTvShow.text = childInfo.deviceCode
            }
        })
    }

    private fun initListeners() {
        binding.deviceInfoUnbindV.clickDelay {
            // Only the confirm button of this dialog starts the unbind.
            DialogUtils.simpleDialog(
                activity,
                R.string.remove_title,
                R.string.remove_content,
                R.string.cancel,
                R.string.remove,
                {
                    // 解绑
                    unbindDevice()
                },
                true
            ).show()
        }
    }

    private fun unbindDevice() {
        // This is null while the list has no value yet, and then the tap does nothing.
        val childInfo = viewModel.childInfoList.value?.get(MainViewModel.childItemPos)
        if(childInfo != null) {
            // This check must stay ahead of the request, because the deviceId!! below depends on
            // it.
            if(childInfo.deviceId == null) {
                ToastUtils.showLong("设备号为空，解绑失败")
                LogUtils.e("ceui: device is is null, unbind error.",
                "child info is $childInfo",
                "child item pos is ${MainViewModel.childItemPos}")
                return
            }

            // The unbind request returns a LiveData observed with the view lifecycle, so results
            // after the view is destroyed are not delivered.
            viewModel.unbindDevice(childInfo.id, childInfo.deviceId!!).observe(
                viewLifecycleOwner,
                {
                    handleResult(it, true,
                        {
                            // User info is refreshed only after the unbind call succeeds.
                            viewModel.updateUserInfo()
                            // The success toast and closing the screen wait for a successful value
                            // on userInfoBeanResult, not on the unbind result itself.
                            viewModel.userInfoBeanResult.observe(viewLifecycleOwner, { userInfoResult ->
                                handleResult(userInfoResult, true, {
                                    ToastUtils.make().setTopIcon(R.drawable.ic_unbind_success).setGravity(Gravity.CENTER, 0, 0).setMode("dark").show(R.string.unbind_succeed)
                                    activity.onBackPressed()
                                }, {
                                    ToastUtils.showLong("解绑失败：${it.message}")
                                })
                            })
                        },
                        {
                            // This branch shows the message of the unbind request's failure.
                            ToastUtils.showLong("解绑失败：${it.message}")
                        }
                    )
                }
            )
        }
    }

}
