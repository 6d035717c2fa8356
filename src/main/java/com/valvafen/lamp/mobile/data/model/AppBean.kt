package com.valvafen.lamp.mobile.data.model

/**
 * An app on the child's lamp; status 1 means enabled.
 */
data class AppBean(
    val packageName: String?,
    val name: String?,
    val logoUrl: String?,
    var status: Int
)
