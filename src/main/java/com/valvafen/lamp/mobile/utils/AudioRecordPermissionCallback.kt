/*
 * Callback for the record-audio permission request; neither granting nor denying triggers any
 * further action.
 */
package com.valvafen.lamp.mobile.utils

import com.blankj.utilcode.util.PermissionUtils

/**
 * 录音权限申请回调
 */
internal class AudioRecordPermissionCallback : PermissionUtils.SimpleCallback {
    override fun onGranted() {
    }

    override fun onDenied() {
    }
}
