/*
 * Pairs two required strings, file and photo, with no defaults.
 */
package com.valvafen.lamp.mobile.data.model

data class Photo(
    val file: String,
    val photo: String
)
