/*
 * Immutable pair of a parent id and a QR timestamp held as a Long.
 */
package com.valvafen.lamp.mobile.data.model

data class QrCheckMsg(
    val parentId: String,
    val qrTimestamp: Long
)
