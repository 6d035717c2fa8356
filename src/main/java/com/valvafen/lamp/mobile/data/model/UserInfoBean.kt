/*
 * Describes a user whose required childList holds ChildInfoBean entries.
 */
package com.valvafen.lamp.mobile.data.model

/**
 * Only name and photo are var, so they are the only fields that can be reassigned after
 * construction.
 */
data class UserInfoBean(val id: String,
                        val sex: String? = null,
                        val birth: String? = null,
                        var name: String? = null,
                        var photo: String? = null,
                        val tel: String? = null,
                        val childList: List<ChildInfoBean>)
