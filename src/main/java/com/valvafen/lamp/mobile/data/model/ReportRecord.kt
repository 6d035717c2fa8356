/*
 * Data holder for one report; every field except roomNumber must be non-null.
 */
package com.valvafen.lamp.mobile.data.model

data class ReportRecord(
        val beginDate: Long,
        val receiverId: String,
        val status: Int,
        val value: Int,
        val type: Int,
        val deviceCode: String,
        val roomNumber: String?)
