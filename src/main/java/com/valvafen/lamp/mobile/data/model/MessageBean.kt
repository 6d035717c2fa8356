package com.valvafen.lamp.mobile.data.model

// 消息的基础数据类
data class MessageBean(val id:String, val msgType:String, var read:Int, val title: String, val content: String, val inDate:Long)
