package com.valvafen.lamp.mobile.data.model

/**
 * 扫面二维码信息
 */

data class QRBean(
    val deviceSN: String,
    var tamp: Long? = null,
    var childId: String? = null,
    var gradeCode : String? = null
)
