/*
 * Pairs a label code and name with a selection flag that starts unselected and can change later.
 */
package com.valvafen.lamp.mobile.data.model

data class LabelBean(
    val code: String,
    val name: String,
    var isSelected: Boolean = false  // 是否已选中
)
