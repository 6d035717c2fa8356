/*
 * Pairs a child's name with an icon string, both required.
 */
package com.valvafen.lamp.mobile.data.model

data class ChildBean(
    val name: String,
    val icon: String,
)
