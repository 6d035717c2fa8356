package com.valvafen.lamp.mobile.data.model

/**
 * Only receiverId, topic and msgType are required; title and content default to empty strings
 * rather than null.
 */
data class ReqSendMsg(
        val receiverId: String, // 必填	消息接收者id
        val topic: String, // 必填	消息标识
        val msgType: String, // 必填	消息类型
        val title: String = "", // 非必填	消息标题
        val content: String = "" // 非必填	消息内容
)
