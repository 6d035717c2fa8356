package com.valvafen.lamp.mobile.data.model

/**
 * Only childId lacks a default; pageSize defaults to 10 and pageIndex starts at 1, so the first
 * page is index 1, not 0. status defaults to -1 rather than null.
 */
data class ResMissionList(

    //非必须
    val workPlanId: String? = null,
    //必须
    val pageSize: Int = 10,
    //非必须
    val order: String? = null,
    //非必须
    val status: Int = -1,
    //非必须
    val beginTime: Int? = null,
    //非必须
    val endTime: Int? = null,
    //必须
    val pageIndex: Int = 1,
    //非必须
    val mode: String? = null,
    //必须
    val childId: String)
