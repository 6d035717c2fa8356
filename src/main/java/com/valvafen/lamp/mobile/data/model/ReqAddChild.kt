package com.valvafen.lamp.mobile.data.model

/**
 * Every field defaults to null, so a request carries only what is being set.
 */
data class ReqAddChild(
    val name: String? = null,
    val sex: String? = null,
    val gender: String? = null,
    val grade: String? = null,
    val gradeName: String? = null,
    val gradeCode: String? = null,
    val parentCode: String? = null,
    val file: String? = null,
    val photo: String? = null
) {
    // 年级文字
    val gradeStr: String?
        get() = gradeName
}
