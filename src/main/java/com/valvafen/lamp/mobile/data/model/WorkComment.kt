/*
 * Describes a comment; all seven fields are required and non-null.
 */
package com.valvafen.lamp.mobile.data.model

/**
 * Only submitTime and submitUserId are var, so they can be reset after the object is built.
 */
data class WorkComment(val id: String,
                       val workMissionId: String,
                       val workDataId: String,
                       val type: String,
                       val content: String,
                       var submitTime: Long,
                       var submitUserId: String)
