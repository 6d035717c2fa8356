package com.valvafen.lamp.mobile.data.model

/**
 * Body of the parent-call edit: the bound user and the code of the new call label.
 */
data class CallEditBean(
    val userId: String?,
    val parentCode: String
)
