/*
 * Groups a message id and display type with a CallMsg extra and a PushBody.
 */
package com.valvafen.lamp.mobile.data.model

data class PushMsg(
    val msg_id: String,
    val display_type: String,
    val extra: CallMsg,
    val body: PushBody
)
