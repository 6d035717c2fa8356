package com.valvafen.lamp.mobile.data.model

//消息的实体类
data class MessageShow(val icon: Int, val title: String, val content: String, val time: String)
