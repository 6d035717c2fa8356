/*
 * Adds sixty centered text rows to a lazy list, one per integer 0 through 59 as rendered by
 * formatMinOrSec, with a Divider under each row except the last. Because it is a function object,
 * it can be passed directly where a LazyColumn content lambda is expected.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvafen.lamp.mobile.ui.addwork.tools.formatMinOrSec
import okhttp3.internal.toImmutableList

/**
 * Wheel content: the values 00..59, separated by dividers.
 */
internal object TimeSelWheelItems: (LazyListScope) -> Unit{
    override fun invoke(lazyColumn: LazyListScope) {
        val list = mutableListOf<String>().apply {
            for (i in 0..59){
                add(i.formatMinOrSec())
            }
        }.toImmutableList()

        list.forEachIndexed { index , t->
            lazyColumn.item {
                Text(t, modifier = Modifier
                    .padding(vertical = 5.dp)
                    .wrapContentWidth()
                    .fillParentMaxWidth(), textAlign = TextAlign.Center)
                // Comparing against lastIndex (59) leaves the row for 59 without a divider, so
                // dividers only appear between rows.
                if (index != list.lastIndex) {
                    Divider()
                }
            }
        }
    }
}
