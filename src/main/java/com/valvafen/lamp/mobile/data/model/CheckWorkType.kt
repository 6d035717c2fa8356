/*
 * Holds one work record with ids, names, dates and counts; only isDateVisible can change after
 * creation, and it counts in equals.
 */
package com.valvafen.lamp.mobile.data.model

data class CheckWorkType(
    val date: Long,
    val workMissionId: String,
    val name: String?,
    val contentType: String,
    val thumbnail: String,
    val learningId: String,
    val learningName: String?,
    val subjectId: String,
    val subjectName: String?,
    val checked: Int,
    val workDataCount: Int,
    val commitDate: Long,
    val realCostTime: Long,
    var isDateVisible: Boolean


)
