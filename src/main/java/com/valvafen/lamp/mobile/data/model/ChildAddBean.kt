/*
 * Collects a child's details; every field but name defaults to null, and only birthday cannot be
 * reassigned after construction.
 */
package com.valvafen.lamp.mobile.data.model

data class ChildAddBean(
    var name: String,
    var icon: Any? = null,
    var grade: LabelBean? = null,
    var sex: Boolean? = null,
    var call: String? = null,
    var parentCode: String? = null,
    val birthday: String? = null,
    var photo:Photo?=null,
    var localPhoto: Any? = null

)
