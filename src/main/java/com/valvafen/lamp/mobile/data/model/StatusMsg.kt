/*
 * Bundles an integer type, a message text and a childId.
 */
package com.valvafen.lamp.mobile.data.model

data class StatusMsg(
    val type: Int,
    val msg: String,
    val childId: String
)
