/*
 * Pairs a fixed str with a mutable isSelected flag. Changing the flag changes equals and hashCode.
 */
package com.valvafen.lamp.mobile.data.model

data class StringBean(
    val str: String,
    var isSelected:Boolean
)
