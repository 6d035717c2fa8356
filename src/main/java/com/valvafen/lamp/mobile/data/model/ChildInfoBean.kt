/*
 * Holds one child's record: identity, relation, device and token fields are fixed once built,
 * while the profile fields after them stay reassignable.
 */
package com.valvafen.lamp.mobile.data.model

/**
 * Callers must always pass id, name and loginType; loginType may be null but has no default.
 */
data class ChildInfoBean(
    val id: String,
    val name: String,
    val photo: String? = null,
    val loginType: String?,
    val relationName: String? = null,
    val relationLabel: String? = null,
    val deviceId: String? = null,
    val deviceCode: String? = null,
    val token: String? = null,
    // 基本资料
    var sex : String? = null,
    var birth: String? = null,
    var tel: String? = null,
    var address: String? = null,
    var school: String? = null,
    var grade: LabelBean? = null,
    var area: LabelBean? = null,
    var interesting: List<LabelBean>? = null,
    var projectLike: List<LabelBean>? = null,
    var parentName: String? = null,
)
