package com.valvafen.lamp.mobile.utils

import com.valvafen.lamp.mobile.ui.mine.annotion.ParentsType

object ParentsUtils {
    private val MALE_CALLS = listOf("爸爸", "爷爷", "外公", "叔叔", "舅舅", "哥哥")
    private val FEMALE_CALLS = listOf("妈妈", "奶奶", "外婆", "姑姑", "阿姨", "姐姐")

    /**
     * 由称谓得到 ParentsType
     */
    fun getTypeFromCall(call: String): Int = when {
        call in MALE_CALLS -> ParentsType.MALE
        call in FEMALE_CALLS -> ParentsType.FEMALE
        call.contains("老师") -> ParentsType.TEACHER
        else -> ParentsType.OTHER
    }
}
