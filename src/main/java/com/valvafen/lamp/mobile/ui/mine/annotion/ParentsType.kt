/*
 * Source-only annotation whose companion defines four integer codes, 0 to 3: MALE, FEMALE, TEACHER
 * and OTHER.
 */
package com.valvafen.lamp.mobile.ui.mine.annotion

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ParentsType{
    companion object{
        const val MALE = 0
        const val FEMALE = 1
        const val TEACHER = 2
        const val OTHER = 3
    }
}
