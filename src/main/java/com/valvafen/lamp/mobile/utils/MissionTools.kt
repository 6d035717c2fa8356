package com.valvafen.lamp.mobile.utils

object MissionTools {

    /**
     * 作业标题：学科·名称；只有一个时取其一，都为空时返回 null
     */
    fun getName(learningName: String?, subjectName: String?): String? = when {
        learningName == null && subjectName == null -> null
        learningName == null -> subjectName
        subjectName == null -> learningName
        else -> "$subjectName·$learningName"
    }
}
