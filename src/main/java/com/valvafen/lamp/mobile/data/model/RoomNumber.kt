/*
 * Room number with sender and device details; timestamp is mutable and starts null.
 */
package com.valvafen.lamp.mobile.data.model

data class RoomNumber(
    val senderName: String?,
    val number: String,
    val senderId: String,
    val roomType: Int,
    val photo: String?,
    val deviceCode: String,
    var timestamp: Long? = null,
    val phoneNumber: String? = null
)
