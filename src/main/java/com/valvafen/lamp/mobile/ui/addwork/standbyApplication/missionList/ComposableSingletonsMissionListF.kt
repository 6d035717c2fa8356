/*
 * Holds two shared composable lambdas: one draws the ic_more drawable as an icon with 15 dp
 * horizontal padding and no content description, and the other draws nothing.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvafen.lamp.mobile.R

object ComposableSingletonsMissionListF {

    internal val lambda_1 = composableLambdaInstance(-985540834, false, @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 15.dp)
        )
    })

    /**
     * Empty body, for a composable slot that must be filled but should show nothing.
     */
    internal val lambda_2 = composableLambdaInstance(-985544002, false, @Composable {})
}
