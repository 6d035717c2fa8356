/*
 * Holds user profile data; sex, birth, name and tel are required, the other fields default to
 * null.
 */
package com.valvafen.lamp.mobile.data.model

data class ResUserInfo(
    val sex: String,
    val birth: String,
    val name: String,
    val tel: String,
    var school: String? = null,
    var grade: String? = null,
    var area: String? = null,
    var interesting: MutableList<String>? = null,
    var projectLike: MutableList<String>? = null
)
