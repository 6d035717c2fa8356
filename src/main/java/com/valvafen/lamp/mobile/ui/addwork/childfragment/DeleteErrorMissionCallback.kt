/*
 * Handles the response to deleting an error mission by writing a debug log and nothing else; as an
 * object, one instance serves every caller.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.Response

internal object DeleteErrorMissionCallback :
    (Response<String>) -> Unit {
    override fun invoke(
        it: Response<String>
    ) {
        LogUtils.d("dev: del error mission success.")
    }
}
