/*
 * childId is required; parentName and parentCode are mutable and default to null.
 */
package com.valvafen.lamp.mobile.data.model

data class ResBindDevice(
    val childId: String,                //孩子ID
    var parentName: String? = null,
    var parentCode: String? = null
)
