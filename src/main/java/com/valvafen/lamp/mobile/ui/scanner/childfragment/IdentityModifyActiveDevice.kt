/*
 * Finishes the identity step for an already chosen child. It sends the selected LabelBean code
 * with the parent id as the call for qrBean.childId, and runs activeDevice once handleResult
 * accepts the response.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.CallEditBean
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.QRBean
import com.valvafen.lamp.mobile.ui.addwork.tools.toast

class IdentityModifyActiveDevice : BaseScannerIdentityModify() {


    override fun onClickFinishBtn() {
        // Leaves an empty QRBean in place and stops, asking the user to scan again.
        if (viewModel.qrBean == null){
            viewModel.qrBean = QRBean("")
            toast("数据异常，请重新扫码绑定")
            return
        }
        showLoading()
        viewModel.editParentCall(viewModel.qrBean?.childId, CallEditBean(UserToken.parentId,(mData[selPos] as LabelBean).code)).observe(viewLifecycleOwner){
            handleResult(it, true, { activeDevice() })
        }

    }

}
