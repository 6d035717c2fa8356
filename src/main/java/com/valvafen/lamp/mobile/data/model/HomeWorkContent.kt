package com.valvafen.lamp.mobile.data.model

/**
 * Only content is mutable, so it can be replaced without copying.
 */
data class HomeWorkContent(
    val id: String,
    val submitTime: Long,
    val mode: String, // PAPERWORK 纸质作业   LAMPWORK 台灯作业
    val workMissionId: String,
    val type: String, // TEXT 文字  PIC  图片
    var content: String,
    val file: String
)
