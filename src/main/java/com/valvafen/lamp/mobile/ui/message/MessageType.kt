/*
 * Declares a source-retained annotation whose companion holds three integer message-type codes.
 */
package com.valvafen.lamp.mobile.ui.message

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class MessageType {
    companion object {
        const val RECEIVE_WORK = 1
        const val CHECK_WORK_REMIND = 2
        const val UPDATE_REMIND = 3
    }
}
