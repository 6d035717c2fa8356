/*
 * Edits an existing mission once its extra uploads finish. An observer on the upload-state bit
 * field waits for all three success bits with no error bit set, then attaches the replenish list
 * and sends the edit. Any failure resets the state to 0.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 编辑任务
 */
class MissionEdit : Mission() {

    override fun observeMissionAddState() {
        viewModel.uploadState.observe(viewLifecycleOwner) {
            // any error bit set
            if (it and (0xaa) != 0) {
                // Any odd-position bit counts as an error: for 0x56, 0x56 and 0xaa gives 0x02, so
                // this branch runs and clears the state for a retry.
                viewModel.uploadState.value = 0
                LogUtils.e("ceui: edit mission error, state is $it")
            } else if (it and (0x54) == (0x54)) {
                // all extra data uploads succeeded
                LogUtils.d("ceui: upload extra data success, state is $it")
                // The mission is sent as it stands, so the replenish list must be attached before
                // editMission.
                viewModel.missionBean?.replenishes = viewModel.replenishParamList
                viewModel.missionBean?.let { mission ->
                    mission.id?.let { id ->
                        viewModel.editMission(id, mission).observe(viewLifecycleOwner) { result ->
                            handleResult(result, success = {
                                ToastUtils.cancel()
                                ToastUtils.showShort("任务编辑成功")
                                activity.onBackPressed()
                                LogUtils.d("ceui: mission edit success")
                            }, error = {
                                ToastUtils.cancel()
                                ToastUtils.showShort("任务编辑失败，${it.message}")
                                viewModel.uploadState.value = 0
                                LogUtils.d("ceui: mission edit fail, ${it.message}, ${it.code}, ${it.localizedMessage}")
                            })
                        }
                    }
                }

            }
        }
        // Resetting after observing delivers 0, which matches neither branch, so earlier success
        // bits cannot start an edit.
        viewModel.uploadState.value = 0
    }
}
