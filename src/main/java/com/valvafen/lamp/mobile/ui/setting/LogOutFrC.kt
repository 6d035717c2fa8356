/*
 * Provides the Compose version of the account deletion page and the small text and card
 * composables it is built from. LogOutFrC hosts a ComposeView whose content is
 * LogOutFrCContent.addressPage inside a SelectionContainer. LogOutScreen composes a confirmation
 * card from T1Text, B1Text and B2Text inside CardBg. Each text composable takes its colour from
 * resources and a fixed size, and passes the caller's modifier through.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment

/**
 * Compose version of the account deletion page, drawing the content held in
 * LogOutFrCContent.
 */
class LogOutFrC : BaseFragment() {
    /**
     * Sets the SettingActivity toolbar title before building the view; under any other host the
     * cast throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as SettingActivity).binding?.toolbar?.setTitle("账号注销")
        // If the fragment has no context yet, onCreateView returns null and no view is created.
        return ComposeView(context ?: return null).apply {
            setContent {
                // SelectionContainer makes every text in addressPage selectable unless a child
                // opts out with DisableSelection.
                SelectionContainer(content = LogOutFrCContent.addressPage)
            }
        }
    }
}

@Composable
fun LogOutScreen() {
    // All three texts sit in one white rounded card, stacked by the Column in CardBg, and all of
    // them can be selected.
    SelectionContainer {
        CardBg {
            T1Text(text = "确认是否注销您的用户？")
            B1Text(text = "我们将尽快处理你的注销申请，在此期间，你将无法登陆帐户。注销成功后，与你的帐户有关的所有数据将清除，且无法恢复。")
            B2Text(text = "注销帐户对 <解绑><注销><取消>无关联\"，非常重要\"")
        }
    }
}

@Composable
fun T1Text(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.color_ff424c54),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun B1Text(
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its background and height wrap this 15dp horizontal
    // padding. fillMaxWidth followed by wrapContentSize(CenterStart) then places the measured text
    // at the vertical centre of the leading side of any fixed height the caller sets.
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .wrapContentSize(Alignment.CenterStart),
        color = colorResource(R.color.color_ff818588),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun B2Text(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.color_ff818588),
        fontSize = 14.sp
    )
}

@Composable
fun CardBg(content: @Composable () -> Unit) {

    // The Column is at least 60dp tall, grows with its content and stacks its children
    // vertically, starting at top-start.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(15.dp)
            ),

        ) {
        content()
    }

}
