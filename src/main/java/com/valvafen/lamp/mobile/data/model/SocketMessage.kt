/*
 * Holds one socket message: id, type, title and content, all non-null strings.
 */
package com.valvafen.lamp.mobile.data.model

data class SocketMessage(
    val msgId: String,
    val msgType: String,
    val title: String,
    val content: String,
)
