package com.valvafen.lamp.mobile.ui.addwork.dialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * On dispose, snaps the list back to the start of its first visible item.
 */
internal class ScrollOnDispose(private val listState:LazyListState): DisposableEffectResult {

    /**
     * The list state outlives the effect, so the scroll runs in a fresh main-thread scope; this
     * drops any partial offset into the first visible item.
     */
    override fun dispose() {
        CoroutineScope(Dispatchers.Main).launch {
            listState.scrollToItem(listState.firstVisibleItemIndex)
        }
    }
}
