/*
 * Carries a child's name, icon and numeric grade, all required.
 */
package com.valvafen.lamp.mobile.data.model

data class ChildInfoSimple(
    val name: String,
    val icon: String,
    val grade: Int,
)
