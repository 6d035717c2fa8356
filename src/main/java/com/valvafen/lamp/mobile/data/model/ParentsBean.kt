/*
 * Pairs a required call string with an integer type.
 */
package com.valvafen.lamp.mobile.data.model

data class ParentsBean(
    val call: String,
    val type: Int
)
