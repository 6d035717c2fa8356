/*
 * Adds a tel string to the call-and-type pair that ParentsBean holds.
 */
package com.valvafen.lamp.mobile.data.model

data class ParentsInfo(
    val call: String,
    val tel: String,
    val type: Int
)
