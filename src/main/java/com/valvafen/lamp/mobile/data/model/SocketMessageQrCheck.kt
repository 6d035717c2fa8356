/*
 * Carries one socket message whose content field is a QrCheckMsg.
 */
package com.valvafen.lamp.mobile.data.model

data class SocketMessageQrCheck(
    val msgId: String,
    val msgType: String,
    val title: String,
    val content: QrCheckMsg
)
