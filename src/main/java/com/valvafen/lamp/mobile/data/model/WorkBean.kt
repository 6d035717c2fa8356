/*
 * Holds four required values: two strings, a Boolean checkState and a Long time.
 */
package com.valvafen.lamp.mobile.data.model

data class WorkBean(val workImg: String,
                    val title: String,
                    val checkState: Boolean,
                    val time: Long)
