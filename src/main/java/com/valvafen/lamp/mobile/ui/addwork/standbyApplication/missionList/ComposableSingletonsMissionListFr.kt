/*
 * Wraps a lazy-list item body that takes the item index and draws nothing in one shared composable
 * lambda instance.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMissionListFr {

    // Item content that draws nothing
    private val emptyItem: @Composable LazyItemScope.(Int) -> Unit = { }

    /**
     * The same empty item body, exposed as a composable lambda object.
     */
    internal val lambda_1 =
        composableLambdaInstance(
            -985536584,
            false,
            emptyItem
        )
}
