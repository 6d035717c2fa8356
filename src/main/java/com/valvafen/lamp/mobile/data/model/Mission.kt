/*
 * Mission record where startTime, endTime and duration are optional Longs defaulting to null, but
 * note is required.
 */
package com.valvafen.lamp.mobile.data.model

data class Mission(val subject: String, val mission: String, val startTime: Long? = null, val endTime: Long? = null, val note: String, val duration: Long? = null)
