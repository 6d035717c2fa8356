package com.valvafen.lamp.mobile.data.model

/**
 * 功课任务数据类
 */
data class WorkMissionData(
    val id: String,
    val workMissionId: String,
    val type: String,
    val content: String,
    val file: String
)
