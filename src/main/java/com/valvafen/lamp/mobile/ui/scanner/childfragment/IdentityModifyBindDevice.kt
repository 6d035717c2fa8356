/*
 * Stores the selected LabelBean code as qrBean.gradeCode and calls bindDevice, but only when a
 * child id is already set.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.ui.addwork.tools.toast

class IdentityModifyBindDevice : BaseScannerIdentityModify() {
    override fun onClickFinishBtn() {
        if (viewModel.qrBean?.childId == null){
            toast("激活失败，用户数据异常！")
        }else{
            viewModel.qrBean?.gradeCode = (mData[selPos] as LabelBean).code
            bindDevice()
        }
    }
}
