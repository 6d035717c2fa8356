/*
 * Writes the selected label's name and code onto tempChild, then goes back. runCatching swallows
 * any failure, so it still returns.
 */
package com.valvafen.lamp.mobile.ui.scanner.childfragment

import com.valvafen.lamp.mobile.data.model.LabelBean

class IdentityModifyChildAdd : BaseScannerIdentityModify() {

    override fun onClickFinishBtn() {
        val tempChild = viewModel.tempChild
        runCatching {
            tempChild.call = (mData[selPos] as LabelBean).name
            tempChild.parentCode = (mData[selPos] as LabelBean).code
        }
        activity.onBackPressed()
    }

}
