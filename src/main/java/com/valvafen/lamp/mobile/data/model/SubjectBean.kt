/*
 * Only isSelected is mutable. It defaults to false, and every other field is required.
 */
package com.valvafen.lamp.mobile.data.model

data class SubjectBean(
    val id: String,
    val name: String,
    val submitType: String,
    val terminalParams: String,
    var isSelected:Boolean = false
)
