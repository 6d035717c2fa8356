package com.valvafen.lamp.mobile.data.model

/**
 * 家长补交 需要参数
 */

data class ReplenishParam(
        val contentType:String?=null,
        val content:String?=null,
        val file:String?=null,
        val id:String?=null,
        val workMissionId:String?=null
)
