/*
 * Holds the Compose page content as composable lambdas, so they can be passed directly as slot
 * content, as in SelectionContainer(content = addressPage) and DisableSelection(emailHeading).
 * addressPage stacks the same heading, email card and description as LogOutF, at the same text
 * sizes and page background colour.
 */
package com.valvafen.lamp.mobile.ui.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvafen.lamp.mobile.R

internal object LogOutFrCContent {
    val logOutScreen: @Composable () -> Unit = {
        LogOutScreen()
    }
    val emailHeading: @Composable () -> Unit = {
        T1Text("账号注销邮箱地址")
    }
    val addressPage: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.color_fff8f8f8))
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is excluded from the surrounding SelectionContainer, so only the address
            // and the description can be selected.
            DisableSelection(emailHeading)
            // Modifier order shapes the card: 20dp of outer vertical padding, then a shadow and a
            // white background with 15dp rounded corners over a 60dp box, so the text takes a
            // 100dp slot in the column.
            B1Text(
                "support@mail.example",
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .shadow(4.dp, shape = RoundedCornerShape(15.dp))
                    .background(
                        colorResource(R.color.white),
                        RoundedCornerShape(15.dp)
                    )
                    .height(60.dp)
            )
            B2Text(stringResource(id = R.string.logout_description))
        }
    }
}
