/*
 * Carries a status update; only status must be supplied, since packageName defaults to null and
 * type to 0.
 */
package com.valvafen.lamp.mobile.data.model

data class UpdateStatusBody(val packageName: String? = null, val type: Int = 0, val status: Int)
