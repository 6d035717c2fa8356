package com.valvafen.lamp.mobile.ui.mine.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
private fun DefaultTest() {
    // The values are all 1 and are never read. Rows show only their index, 0 to 2.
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
    // Emits three separate LazyColumns, one per title, and all of them share the same dataList.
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
                    // Reads by position every composition. After a removal, this row's index may
                    // point to a different value, or past the end while the list shrinks.
                    val item = dataList[index]
                    Text(
                        "我是$item",
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    // Removing an entry shifts later entries down, so rows after the deleted one
                    // re-render with their new positions. The snapshot list change recomposes the
                    // items block.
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
@Preview
@Composable
fun DefaultPre() {
    // The preview shows only the three fixed titles, since the other two functions are private and
    // never called here.
    DefaultTest2()
}
