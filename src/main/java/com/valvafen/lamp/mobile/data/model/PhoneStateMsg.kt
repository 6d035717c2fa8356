/*
 * Carries an id, type, title and content, all required strings.
 */
package com.valvafen.lamp.mobile.data.model

data class PhoneStateMsg(
    val msgId: String,
    val msgType: String,
    val title: String,
    val content: String
)
