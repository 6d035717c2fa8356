/*
 * Builds a click action for an ImageView that starts or stops a MediaRecorder, using the view's
 * selected state to pick the branch. The action never changes the selected state itself, so the
 * caller must flip it.
 */
package com.valvafen.lamp.mobile.utils

import android.media.MediaRecorder
import android.widget.ImageView
import com.blankj.utilcode.util.PermissionUtils

/**
 * 录音开始切换事件
 * view点击时会基于selected 状态执行对应逻辑 <br>
 * selected 为 true 停止录音; false 开始录音
 */
internal fun ImageView.audioRecordAction(mr: MediaRecorder): () -> Unit = AudioRecordToggleAction(this, mr)

private class AudioRecordToggleAction(val view: ImageView, val mr: MediaRecorder) : () -> Unit {
    override fun invoke() {
        if (view.isSelected) {
            try {
                // A stop failure still reaches release through the finally block.
                mr.stop()
            } finally {
                // A released recorder cannot be prepared or started again.
                mr.release()
            }
        } else {
            // Without the permission, the action only requests it and does not start recording, so
            // another tap is needed after granting.
            if (PermissionUtils.isGranted(android.Manifest.permission.RECORD_AUDIO)) {
                // prepare must come before start.
                mr.prepare()
                mr.start()
            } else
                PermissionUtils.permission(android.Manifest.permission.RECORD_AUDIO)
                    .callback(AudioRecordPermissionCallback()).request()
        }
    }
}
