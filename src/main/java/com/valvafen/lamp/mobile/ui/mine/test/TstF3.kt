/*
 * Fragment whose view is a ComposeView showing two pull-to-refresh list demos, both driven by the
 * count and refresh StateFlows that RefreshEffect hands in. The count value sets how many ten-row
 * blocks each LazyColumn builds; the first demo completes its refresh and load-more after three
 * seconds, the second receives the refresh state instead. Below the fragment, small composables
 * try LazyColumn alone, and one preview renders DefaultTest2.
 */
package com.valvafen.lamp.mobile.ui.mine.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment
import kotlinx.coroutines.delay

class TstF3 : BaseLangFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(activity).apply {
            setContent {
                RefreshEffect {
                    // count is delegated with by, so each new value recomposes both lists; refresh
                    // stays a State object and goes to SmartPTR unread.
                    val count by it.count.collectAsStateWithLifecycle()
                    val refresh = it.refresh.collectAsStateWithLifecycle()

                    StackView {
                        ItemView("Sub ItemRefreshLayout") {
                            PTR(
                                lazyList = {
                                    LazyColumn(
                                        state = it, modifier = Modifier.fillMaxSize()
                                    ) {
                                        // repeat adds one block of ten rows per unit of count, so
                                        // count 3 gives 30 rows; since the inner lambda names its
                                        // parameter _, it is the repeat index, so the block at
                                        // index 2 holds ten rows labelled "aaa : 2".
                                        repeat(count) {
                                            itemsIndexed(List(10) { _ -> "aaa : $it" }) { index, string ->
                                                LazyItem(text = string)
                                            }
                                        }
                                    }
                                }, refresh = {
                                    LaunchedEffect(Unit) {
                                        // Keyed on Unit, this coroutine starts once each time the
                                        // lambda enters composition and waits three seconds before
                                        // complete is called; leaving composition cancels it.
                                        delay(3000)
                                        it.complete()
                                    }
                                }, loadMore = {
                                    LaunchedEffect(Unit) {
                                        delay(3000)
                                        it.complete()
                                    }
                                }, modifier = Modifier
                                    .weight(1f)
                                    .height(480.dp)
                            )
                        }

                        // Unlike PTR, SmartPTR gets no refresh or load-more lambdas here, only the
                        // list builder, the refresh state and the same size modifiers.
                        ItemView("SmartRefreshLayout") {
                            SmartPTR(
                                lazyList = {
                                    LazyColumn(
                                        state = it, modifier = Modifier.fillMaxSize()
                                    ) {
                                        repeat(count) {
                                            itemsIndexed(List(10) { _ -> "aaa : $it" }) { index, string ->
                                                LazyItem(text = string)
                                            }
                                        }
                                    }
                                }, stateHolder = refresh, modifier = Modifier
                                    .weight(1f)
                                    .height(480.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DefaultTest() {
    // The three values are equal, but each row prints its index, so the labels read 0, 1 and 2.
    val list = remember { mutableStateListOf(1, 1, 1) }
    LazyColumn(content = {
        items(list.size) { index ->
            Text(
                "我是 $index"
            )
        }
    })
}

@Composable
private fun DefaultTest1() {
    val dataList = remember { mutableStateListOf(1, 2, 3) }
    // Builds one LazyColumn per title 9, 8 and 7, all reading the same remembered dataList, so a
    // delete in any column removes that row from all three.
    listOf(9, 8, 7).forEach { i ->
        LazyColumn(content = {
            item {
                Text("我是标题$i")
            }
            items(dataList.size) { index ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val item = dataList[index]
                    Text(
                        "我是$item",
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    // removeAt shifts later items up and triggers recomposition; from [1, 2, 3],
                    // deleting index 1 leaves [1, 3].
                    TextButton(onClick = { dataList.removeAt(index) }, content = {
                        Text("删除")
                    })
                }
            }
        })
    }
}

@Composable
fun DefaultTest2() {
    LazyColumn(content = {
        item {
            Text("我是标题1")
        }
        item {
            Text("我是标题2")
        }
        item {
            Text("我是标题3")
        }
    })
}
/**
 * Only DefaultTest2 is previewed; its three fixed items need no state.
 */
@Preview
@Composable
fun DefaultPre() {
    DefaultTest2()
}
