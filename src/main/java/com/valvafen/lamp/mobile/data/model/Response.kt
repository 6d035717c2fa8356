/*
 * Pairs a typed payload with a numeric code and message text.
 */
package com.valvafen.lamp.mobile.data.model

data class Response<out T>(
    val data: T,
    val code: Int,
    val msg: String
)
