/*
 * Holds one mission record for a multi-type list: timing, learner, subject, submitter, review and
 * stem fields, all optional with defaults so any subset can be passed. Through MultiItemEntity,
 * itemType tells the adapter which row layout to use; note, isLastItem and itemType are the only
 * mutable fields.
 */
package com.valvafen.lamp.mobile.ui.addwork.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valvafen.lamp.mobile.data.model.StemBean
import com.valvafen.lamp.mobile.data.model.SubjectBean

/**
 * Not a data class, so equals and hashCode compare by reference; itemType defaults to 2 and empty
 * to false unless set.
 */
class MissionBean(
                        val id: String? = null,
                        val name: String? = null,

                        val status: Int? = null,
                        val beginTime: Long? = null,
                        val endTime: Long? = null,
                        val realCostTime: Long? = null,
                        val expectCostTime: Long? = null,

                        val learningCode: String? = null,
                        val learningName: String? = null,
                        val learningPhoto: String? = null,

                        val subject: SubjectBean? = null,
                        val subjectId: String? = null,

                        val mission: String? = null,
                        val source: String? = null,
                        val inUser: String? = null,
                        val inDate: Long? = null, //作业提交时间
                        var note: String? = null,  //作业评语
                        val inUserName: String? = null,
                        val workPlanId: String? = null,

                        val mode: String? = null, //历史记录 work or plan

                        val stems: List<StemBean>? = null,
                        val stemThumbnail: String? = null,
                        val time: String? = null,
                        val title: String? = null,
                        val empty: Boolean = false,

                        var isLastItem: Boolean = false,
                        override var itemType: Int = 2
) : MultiItemEntity
