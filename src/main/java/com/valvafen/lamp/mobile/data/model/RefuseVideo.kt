package com.valvafen.lamp.mobile.data.model

import com.valvafen.mvvm.data.local.KVUtils

/**
 * 视频拒接请求
 */
data class RefuseVideo(
    val system: String = "android",
    val deviceToken: String = KVUtils.getInstance().getString("device_token", ""),
    val roomNumber: String? = ""
)
