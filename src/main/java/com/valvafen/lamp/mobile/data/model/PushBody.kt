/*
 * Immutable holder of the four string fields that make up a push body.
 */
package com.valvafen.lamp.mobile.data.model

data class PushBody(
    val after_open: String,
    val ticker: String,
    val play_sound: String,
    val text: String
)
