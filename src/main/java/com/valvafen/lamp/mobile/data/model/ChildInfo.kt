/*
 * Holds a child's profile; parentsList can't be reassigned, but its contents can change.
 */
package com.valvafen.lamp.mobile.data.model

data class ChildInfo(
    val name: String,
    //头像
    val icon: String,
    //年级（id）
    val grade: Int,
    //性别
    val sex: Boolean,
    //孩子手表Sn
    val device: String,
    //家长列表
    val parentsList: MutableList<UserInfo>,
)
