/*
 * Pairs a grade label with a selection flag that is changed in place.
 */
package com.valvafen.lamp.mobile.data.model

data class GradeData(val grade: String, var isSelect: Boolean)
