/*
 * Supplies itemType through MultiItemEntity so the adapter library can choose each row's layout.
 */
package com.valvafen.lamp.mobile.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ParentsEntity(
    override val itemType: Int,
    val parentCall: String
) : MultiItemEntity
