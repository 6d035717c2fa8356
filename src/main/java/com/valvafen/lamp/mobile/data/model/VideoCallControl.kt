/*
 * Groups five required Int values, none of which has a default.
 */
package com.valvafen.lamp.mobile.data.model

data class VideoCallControl(val status: Int, val number: Int, val timeLen: Int, val sumNumber: Int, val sumTimeLen: Int)
