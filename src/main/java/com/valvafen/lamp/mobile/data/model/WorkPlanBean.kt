/*
 * Holds one work plan's id, title, source, image and a Long time value.
 */
package com.valvafen.lamp.mobile.data.model

data class WorkPlanBean(
    val workPlanId: String,
    val title: String,
    val source : String,
    val time: Long,
    val img: String
)
