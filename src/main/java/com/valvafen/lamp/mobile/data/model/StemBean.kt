/*
 * All five fields are nullable and default to null, so any of them may be left out.
 */
package com.valvafen.lamp.mobile.data.model

data class StemBean(
    val id:String? = null,
    val type: String? = null,
    //内容
    val content: String? = null,
    //缩略图
    val thumbnail: String? = null,
    //内容类型
    val contentType: String? = null
)
