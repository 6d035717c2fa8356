/*
 * Pairs a category with its GradeData list and a mutable isSelect flag.
 */
package com.valvafen.lamp.mobile.data.model

data class MultipleGradeData(
    val gradeCategory: String,
    val gradeData: List<GradeData>,
    var isSelect: Boolean
)
