/*
 * Holds reusable composable lambdas: two render the confirm and cancel buttons with an empty
 * Modifier, and two render TimeSelContent with a remembered flag starting true, one of them below
 * a fixed text line.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTimeSelDialog {
  val lambda1: @Composable () -> Unit = {
    BlueOkBtn(Modifier)
  }
  val lambda2: @Composable () -> Unit = {
    GrayCancelBtn(Modifier)
  }
  val lambda3: @Composable () -> Unit = {
    Text("到底有没有内容")
    val isShow = remember { mutableStateOf(true) }
    TimeSelContent(isShow)
  }
  val lambda4: @Composable () -> Unit = {
    val isShow = remember { mutableStateOf(true) }
    TimeSelContent(isShow)
  }
}
