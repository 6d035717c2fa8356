/*
 * Holds a mutable phoneState string plus a remind text with a preset default.
 */
package com.valvafen.lamp.mobile.data.model

data class PhoneState(
    var phoneState: String,
    val remind: String = "用户正在通话中，请稍后再拨"
)
