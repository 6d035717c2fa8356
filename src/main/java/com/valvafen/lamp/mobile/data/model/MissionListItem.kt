/*
 * Holds one mission row's text fields; only isLastItem is mutable, and state defaults to -1.
 */
package com.valvafen.lamp.mobile.data.model

data class MissionListItem(
    val id: String = "",
    val title: String = "",
    val contentTitle: String? = null,
    val thumbnail: String? = null,
    val content: String = "",
    val state: Int = -1,
    val time: String = "",
    var isLastItem: Boolean = false
)
