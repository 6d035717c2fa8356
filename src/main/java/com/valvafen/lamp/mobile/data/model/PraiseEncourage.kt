/*
 * Immutable value pairing a child id and work-data id with an integer energy amount.
 */
package com.valvafen.lamp.mobile.data.model

data class PraiseEncourage(
        val childId :String ,
        val workDataId :String ,
        val energy :Int
)
