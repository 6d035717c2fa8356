/*
 * Pairs a StatusChangeContentMsgBean with a childName string. Neither field can be null.
 */
package com.valvafen.lamp.mobile.data.model

data class StatusChangeMsgBean(
    val changeContent: StatusChangeContentMsgBean,
    val childName: String
)
