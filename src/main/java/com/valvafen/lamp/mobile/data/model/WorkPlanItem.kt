/*
 * Holds one plan entry's text fields, an Int duration, and image, video and audio strings.
 */
package com.valvafen.lamp.mobile.data.model

data class WorkPlanItem(
    val title: String,
    val note: String,
    val duration: Int,
    val subject: String,
    val mission: String,
    val img: String,
    val video: String,
    val audio: String
)
