/*
 * Ties a child's id and name to a map of string keys to integers.
 */
package com.valvafen.lamp.mobile.data.model

data class ChildMsg(
    val childId: String,
    val childName: String,
    val changeContent: Map<String,Int>
)
