/*
 * Builds a Compose time picker panel and hosts it in a platform Dialog subclass, in a Compose
 * AlertDialog, or in a dialog made by selTimeDialog. A plain Dialog window supplies no lifecycle,
 * view model store or saved-state owner, so the Dialog paths attach a DialogViewLifecycleOwner to
 * the ComposeView and drive it by hand: restore and ON_CREATE in onCreate, ON_START in onStart,
 * ON_STOP on detach. TimeSelContent draws a header, the wheel row from TimeSelItem and two
 * buttons. Every close path only writes false into a shared MutableState, and the host reacts to
 * that.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.blankj.utilcode.util.ConvertUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.ui.addwork.tools.bottomSheet

/**
 * Platform dialog whose whole content is a ComposeView; it uses the bottom dialog style and gets
 * its height in onStart.
 */
class TimeSelDialog(context: Context) : Dialog(context, R.style.dialog_style_bottom) {

    /**
     * One owner per dialog instance, reused across show and dismiss cycles, so ON_START can run
     * again after the ON_STOP sent on detach.
     */
    val mViewLifecycleOwner = DialogViewLifecycleOwner()
    /**
     * Mirrors visibility: true from show, false from dismiss. The content built in onCreate reads
     * its own remembered flag, not this one.
     */
    val isShow: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Assigned in onCreate; Dialog.show creates the dialog before starting it, so onStart always
     * finds it set.
     */
    lateinit var view : ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        view = ComposeView(context).apply {
            setContent {
                // Local flag handed to TimeSelContent; the close icon and both buttons set it to
                // false.
                val show = remember { mutableStateOf(true) }
                // Once the flag turns false, the next recomposition launches an effect that calls
                // dismiss, so closing travels through Compose state instead of a direct callback.
                if (!show.value) LaunchedEffect(Unit) { dismiss() }
                TimeSelContent(show)
            }
        }
        // Owners are attached after the view exists but before onStart puts it in the window,
        // because a ComposeView looks up its view tree owners when it is attached.
        super.onCreate(savedInstanceState)
        view.setViewTreeViewModelStoreOwner(mViewLifecycleOwner)
        view.setViewTreeLifecycleOwner(mViewLifecycleOwner)
        view.setViewTreeSavedStateRegistryOwner(mViewLifecycleOwner)
        // The state is set to INITIALIZED first because the saved-state restore below must run in
        // that stage; ON_CREATE comes last.
        mViewLifecycleOwner.setCurrentState(Lifecycle.State.INITIALIZED)
        mViewLifecycleOwner.mSavedStateRegistryController.performRestore(savedInstanceState)
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

    }
    override fun onStart() {
        // Runs on every start, reusing the same ComposeView instance each time.
        setContentView(view)
        // Passes 272dp, converted to pixels for the screen density, to the bottomSheet helper.
        bottomSheet(ConvertUtils.dp2px(272f))
        super.onStart()
        // ON_START follows super.onStart, so the owner reaches STARTED only after the dialog
        // itself has started.
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun show() {
        isShow.value = true
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        isShow.value = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the lifecycle on detach; a later show starts this owner again in onStart.
        mViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}


/**
 * Compose-only variant: renders nothing while isShow is false, otherwise wraps TimeSelContent in
 * an AlertDialog whose outside-tap dismissal also writes false into isShow.
 */
@Composable
fun TimeSelDialog(
    currTime: Long,
    isShow: MutableState<Boolean>
) {
    // The early return takes the AlertDialog out of composition when hidden, discarding its
    // remembered state.
    if(!isShow.value)
        return
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AlertDialog(
            onDismissRequest = { isShow.value = false },
            confirmButton = {},
            modifier = Modifier.align(Alignment.BottomCenter),
            dismissButton = {},
            text = {
                   TimeSelContent(isShow = isShow)
            },
            properties = DialogProperties()
        )
    }

}

@Composable
fun TimeSelContent(isShow: MutableState<Boolean>) {
    // The full-size box anchors the 290dp panel at the bottom edge of whatever space the host
    // provides.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        val margin = 15.dp
        // Only the top corners are rounded, so the panel reads as a sheet rising from the bottom.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(topStart = margin, topEnd = margin))
                .height(290.dp)
                .padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title takes weight 1, which pushes the close icon to the right end.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = "时长",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = margin, vertical = 20.dp)
                )
                // Padding comes before size, so the 15dp side padding sits outside the 11dp icon.
                Icon(
                    Icons.Default.Close,
                    contentDescription = "关闭弹窗",
                    modifier = Modifier
                        .clickable { isShow.value = false }
                        .padding(horizontal = margin)
                        .size(11.dp)
                )
            }

            // Two wheels after a fixed label column; no suffix array is passed, so the empty
            // default is used.
            TimeSelItem(
                size = 2,
                displayBeforeAllItemString = "今天",
                displayBeforeAllItemStringModifier = Modifier.padding(horizontal = 30.dp)
            )

            // Each button has weight 1, so they split the 40dp row's width equally.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons only clear isShow; neither reports a selected value.
                GrayCancelBtn(
                    Modifier
                        .weight(1f)
                        .clickable {
                        isShow.value = false
                    }
                                                        )
                BlueOkBtn(
                    Modifier
                        .weight(1f)
                        .clickable {
                        isShow.value = false
                    }
                )
            }
        }
    }

}

@Composable
fun BlueOkBtn(modifier: Modifier) {
    // The caller's modifier comes after the fixed height, end padding and background, so its click
    // area excludes the 15dp end padding while its weight still applies in the row.
    Box(
        modifier = Modifier
            .height(40.dp)
            .padding(end = 15.dp)
            .background(
                colorResource(id = R.color.color_ff1d9def),
                RoundedCornerShape(20.dp)
            )
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "确定a", color = colorResource(id = R.color.white))
    }

}

@Composable
fun GrayCancelBtn(modifier: Modifier) {
    // Same structure as BlueOkBtn but padded on both sides, so 15dp on each side lies outside the
    // caller's click area.
    Box(
        modifier = Modifier
            .height(40.dp)
            .padding(horizontal = 15.dp)
            .background(
                colorResource(id = R.color.color_fff2f2f2),
                shape = RoundedCornerShape(20.dp)
            )
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "取消l",
            color = colorResource(id = R.color.color_ff424c54),
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Draws a 200dp row: optional leading UI, an optional label between two vertical dividers, then
 * size equally weighted wheels, each optionally followed by a suffix text.
 * displayStringAfterEveryItem must be non-null whenever size is above zero, because it is
 * force-unwrapped inside the loop.
 */
@Composable
fun TimeSelItem(
    size: Int = 5,
    somUIBeforeItem: @Composable (() -> Unit)? = null,
    displayStringAfterEveryItem: Array<String>? = emptyArray<String>(),
    displayBeforeAllItemString: String? = null,
    displayBeforeAllItemStringModifier: Modifier = Modifier
) {

    // States are remembered inside a loop, so their slots depend on size, and size must stay the
    // same across recompositions; for example, size 2 remembers three states in slots 0, 1 and 2.
    val list_state = ArrayList<LazyListState>().apply {
        repeat(size + 1) {
            add(
                rememberLazyListState()
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        somUIBeforeItem?.invoke()

        // A single weight modifier is shared, so the wheels split the width left after the label
        // and its dividers equally.
        val weight_mod = Modifier.weight(1f)
        // When displayBeforeAllItemString is null, the whole label block is skipped, dividers
        // included.
        displayBeforeAllItemString?.let {
            Divider(modifier = Modifier.fillMaxHeight().width(1.dp))
            Text(text = displayBeforeAllItemString, modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = 5.dp)
                .width(100.dp)
                .then(displayBeforeAllItemStringModifier), textAlign = TextAlign.Center
            )
            Divider(modifier = Modifier.fillMaxHeight().width(1.dp))
        }

        if (size > 0) {
            repeat(size) {
                WheelItem(
                    state = list_state[it], weight_mod
                )
                if (displayStringAfterEveryItem!!.lastIndex > it) {
                    Text(text = displayStringAfterEveryItem[it], textAlign = TextAlign.Center)
                }

            }
        }
    }
    // 处理滚动
    repeat(size+1) {
        DoOnScroll(state = list_state[it])
    }
}

@Composable
private fun DoOnScroll(
    state: LazyListState
) {
    // isScrollInProgress is observable state, so the effects below enter composition when a scroll
    // starts and leave when it ends.
    if(state.isScrollInProgress){
        LaunchedEffect(key1 = 1, block = {
            // fixme： 这里需要先防抖再执行动作
            /// 这里是每一个滚轮滚动最后需要做的
        })
        // With 40dp rows in a 200dp column, five rows are visible and the middle one sits two
        // below the first; for example, first visible index 7 gives 9.
        val middleItem = remember { derivedStateOf { state.firstVisibleItemIndex + 2 } }
        Log.d(TAG, "TimeSelItem: scroll to ${state.firstVisibleItemIndex}")

        Log.d("00", "TimeSelItem: ${state.firstVisibleItemIndex+2}")
        rememberCoroutineScope()
        state.firstVisibleItemScrollOffset

        DisposableEffect(key1 = 1, effect = {

            onDispose {

            }
        })
    }
}

@Composable
private fun WheelItem(state: LazyListState, modifier: Modifier) {
    // A column of 100 rows labelled 0 to 99, each 40dp tall; the caller's modifier supplies the
    // row weight.
    LazyColumn(
        modifier = Modifier
            .wrapContentWidth()
            .then(modifier), state = state
    ) {
        items(100) { index ->
            Text(
                index.toString(),
                modifier = Modifier.height(40.dp),
                color = Color.Gray,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Log tag for the scroll messages written by DoOnScroll.
 */
val TAG: String = "TimeSelDialog"
/**
 * The preview renders the panel with its flag already true, so it shows up immediately.
 */
@Preview
@Composable
fun ItemPreview() {
    val isShow = remember { mutableStateOf(true) }
    TimeSelContent(isShow = isShow)
}

/**
 * Builds a dialog themed through a ContextThemeWrapper, holding a ComposeView with a fresh
 * DialogViewLifecycleOwner, and returns what bottomSheet gives back for a 272dp height.
 */
fun selTimeDialog(context: Context) : Dialog {
    val dialog =
        Dialog(ContextThemeWrapper(context, R.style.dialog_style_bottomSheet))
    val composeView = ComposeView(context)
    composeView.setContent {}
    dialog.setContentView(composeView)
    // The view tree gets its own owner, since a plain dialog's window provides none.
    val owner = DialogViewLifecycleOwner()
    composeView.setViewTreeViewModelStoreOwner(owner)
    composeView.setViewTreeLifecycleOwner(owner)
    composeView.setViewTreeSavedStateRegistryOwner(owner)
    // The owners are in place before the dialog is shown, so they are found when the view attaches
    // to the window.
    owner.setCurrentState(Lifecycle.State.INITIALIZED)
    // A null bundle means there is nothing to restore, but the registry still counts as restored,
    // so later reads of restored state are allowed.
    owner.mSavedStateRegistryController.performRestore(null)
    // The owner jumps straight to ON_START, and the registry sends ON_CREATE to observers on the
    // way to STARTED.
    owner.handleLifecycleEvent(Lifecycle.Event.ON_START)
    // 设置自定义高度
    return dialog.bottomSheet(ConvertUtils.dp2px(272f))
}
