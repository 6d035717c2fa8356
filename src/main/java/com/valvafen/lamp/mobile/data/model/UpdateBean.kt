package com.valvafen.lamp.mobile.data.model

//版本更新数据
data class UpdateBean(
    val code:String,
    val name:String,
    val intor:String,
    val url:String,
    val force:Int
) {
}
