/*
 * Message whose type and title both default to "roomNumber"; only content is required.
 */
package com.valvafen.lamp.mobile.data.model

data class RoomMsg(
    val msgType: String = "roomNumber",
    val title: String = "roomNumber",
    val content: String
)
