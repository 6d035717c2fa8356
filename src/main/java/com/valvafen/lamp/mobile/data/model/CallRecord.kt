package com.valvafen.lamp.mobile.data.model

/**
 * type 1 video, else audio; status 2 未接听, 3 未接通, else connected; value in seconds;
 * beginDate in epoch milliseconds.
 */
data class CallRecord(
    val beginDate: Long,
    val status: Int,
    val value: Int,
    val type: Int
)
