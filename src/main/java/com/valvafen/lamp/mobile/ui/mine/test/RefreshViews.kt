package com.valvafen.lamp.mobile.ui.mine.test

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * The pull-to-refresh pieces that the trial screen TstF3 puts side by side: PTR keeps its own refresh and
 * load-more state, SmartPTR follows the refresh state that RefreshEffect's holder keeps.
 */

/** The blocks of ten rows the trial lists show, and the refresh SmartPTR follows: a pull adds a block after 3 s. */
class RefreshHolder(private val scope: CoroutineScope) {
    val count = MutableStateFlow(1)
    val refresh = MutableStateFlow(false)

    fun refresh() {
        if (refresh.value) return
        refresh.value = true
        scope.launch {
            delay(3000)
            count.value++
            refresh.value = false
        }
    }
}

/** A refresh or a load-more in progress: its composable stays until it calls complete(). */
class Loading {
    var active by mutableStateOf(false)

    fun complete() {
        active = false
    }
}

private val LocalRefreshHolder = staticCompositionLocalOf<RefreshHolder> { error("SmartPTR outside RefreshEffect") }

@Composable
fun RefreshEffect(content: @Composable (RefreshHolder) -> Unit) {
    val scope = rememberCoroutineScope()
    val holder = remember { RefreshHolder(scope) }
    CompositionLocalProvider(LocalRefreshHolder provides holder) { content(holder) }
}

@Composable
fun StackView(content: @Composable ColumnScope.() -> Unit) = Column(Modifier.fillMaxSize(), content = content)

@Composable
fun ColumnScope.ItemView(title: String, content: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.weight(1f).fillMaxWidth()) {
        Text(title, Modifier.padding(8.dp))
        content()
    }

@Composable
fun LazyItem(text: String) = Text(text, Modifier.fillMaxWidth().padding(16.dp))

/** Pull down to refresh; scrolling to the end loads more. */
@Composable
fun PTR(
    lazyList: @Composable (LazyListState) -> Unit,
    refresh: @Composable (Loading) -> Unit,
    loadMore: @Composable (Loading) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    val refreshing = remember { Loading() }
    val loading = remember { Loading() }
    val atEnd = listState.canScrollBackward && !listState.canScrollForward
    LaunchedEffect(atEnd) { if (atEnd) loading.active = true }
    PullBox(refreshing.active, { refreshing.active = true }, modifier) { lazyList(listState) }
    if (refreshing.active) refresh(refreshing)
    if (loading.active) loadMore(loading)
}

@Composable
fun SmartPTR(lazyList: @Composable (LazyListState) -> Unit, stateHolder: State<Boolean>, modifier: Modifier = Modifier) {
    val holder = LocalRefreshHolder.current
    PullBox(stateHolder.value, holder::refresh, modifier) { lazyList(rememberLazyListState()) }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PullBox(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(modifier.pullRefresh(state)) {
        content()
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
    }
}
