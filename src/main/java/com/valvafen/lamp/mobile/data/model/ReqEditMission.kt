/*
 * Only subjectId and replenishes must be given; name and expectCostTime default to null.
 */
package com.valvafen.lamp.mobile.data.model

data class ReqEditMission(
    val name: String? = null,
    val expectCostTime: String? = null,
    val subjectId: String,
    val replenishes: List<ReplenishParam>
)
