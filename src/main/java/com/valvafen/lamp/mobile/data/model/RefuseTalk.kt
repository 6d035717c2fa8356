package com.valvafen.lamp.mobile.data.model

/**
 * 语音拒接请求
 */
data class RefuseTalk(
    val childId: String,
    val childName: String
)
