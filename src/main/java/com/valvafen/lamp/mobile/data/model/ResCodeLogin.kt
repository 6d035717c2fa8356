package com.valvafen.lamp.mobile.data.model

/**
 * 功能： 登录
 * 详情：登录
 */
data class ResCodeLogin(
    val validCode: String
)
