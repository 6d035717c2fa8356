package com.valvafen.lamp.mobile.data.model

/**
 * Extra of a push; msgContent is the JSON of a RoomNumber when msgType is "roomNumber".
 */
data class CallMsg(
    val msgType: String,
    val msgContent: String
)
