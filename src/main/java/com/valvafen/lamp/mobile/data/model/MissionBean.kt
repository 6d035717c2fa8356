/*
 * Describes one mission record. Every field has a default, so a record can be built from partial
 * data. It implements MultiItemEntity, so it can be shown as a row in a multi-type list adapter.
 */
package com.valvafen.lamp.mobile.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * No argument is required. itemType defaults to 2, and the adapter reads it to pick a layout. The
 * var fields can change after creation. Being constructor properties, they still count toward
 * equals, hashCode and copy.
 */
data class MissionBean(
    val id: String?=null,
    val name: String?=null,
    val status: Int?=null,
    val beginTime: Long?=null,
    val endTime: Long?=null,
    val realCostTime: Long?=null,
    val expectCostTime: Long?=null,
    val learningCode: String?=null,
    val learningName: String?=null,
    val learningPhoto: String?=null,
    val subject: SubjectBean?=null,
    val subjectId: String?=null,
    val mission: String?=null,
    val source: String?=null,
    val inUser: String?=null,
    val inDate: Long?=null,
    var note: String?=null,
    val inUserName: String?=null,
    val workPlanId: String?=null,
    val mode: String?=null,
    val stems: List<StemBean>?=null,
    val stemThumbnail: String?=null,
    var replenishes: List<ReplenishParam>?=null,
    val subjectName: String?=null,
    val contents: List<StemBean>?=null,
    val type: String?=null,
    val remark: String?=null,
    val isCustom: Int?=null,
    val docCode: String?=null,
    val docName: String?=null,
    val subjectDate: String?=null,
    var time: String?="",
    var title: String?="",
    val empty: Boolean =false,
    var isLastItem: Boolean = false,
    var count: Int?=0,
    override var itemType: Int = 2,
) : MultiItemEntity
