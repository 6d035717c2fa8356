/*
 * Shows a mission list inside a fragment and also supplies the row and dialog pieces that the
 * other list screen in this package reuses. The fragment keeps its mode in its arguments, asks
 * MissionsVM to load that mode, and composes Missions, which reads the view model's result state
 * and draws one card per returned element. Rows are built from ItemFirstLine, ItemContent and
 * ItemTime. A row's more button writes the row index and mode into MissionListVM and then raises
 * isShowMoreDialog, which a BottomMoreDialog observes so it can show its actions.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionListVM
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that shows the Missions screen for the mode it was created with.
 */
@AndroidEntryPoint(Fragment::class)
class MissionListF(mode: String? = null) : Hilt_MissionListF() {
    // The mode is kept in the arguments, which the system hands back when it re-creates the fragment.
    init { arguments = bundleOf("mode" to mode) }
    /**
     * Read back from the arguments on every access, so it reflects the bundle that the fragment
     * currently holds.
     */
    private val mode get() = arguments?.getString("mode")

    val vm: MissionsVM by viewModels<MissionsVM>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                Missions(mode)
            }
        }.also {
            // Loading starts only when a mode is present; with a null mode the screen still
            // composes, but nothing asks for data here.
            mode?.let { vm.getMissionList(it) }
        }
    }
}


/**
 * Header gradient colours used by MissionTitle, which runs the gradient from the end colour to the
 * start colour.
 */
val itemTitleStartColor = Color(0x5CEBF9FF)
val itemTitleEndColor = Color(0xFFBFECFF)

/**
 * Colour of the separators between dialog buttons.
 */
val dividerColor = Color(0xFFF8F8F8)

/**
 * Draws nothing until dataObserver holds a result, and nothing for a failed result. On success it
 * draws one column per element of the returned list, each holding a card and a footer line of
 * text.
 */
@Composable
fun Missions(mode: String?) {
    val missionsVM = viewModel<MissionsVM>()
    // Sets the view model's time selection flag each time this function composes.
    missionsVM.isShowTimeSelDialog.value = true
    val data = missionsVM.dataObserver.value
    if (data != null) {
        if (data.succeeded) {
            // The cast and !! expect a success result to carry a non-null inner list; a null list
            // throws here.
            val missions = (data as Result.Success).data.data!!
            for (mission in missions) {
                LogUtils.d(mission)
                // Each card gets a fixed title and an empty string as content, so ItemOne draws
                // only its header.
                val title = "作业"
                val content: Any? = ""
                LogUtils.d("title is $title")
                Column {
                    ItemOne(title, content, mode)
                    Text(
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .align(Alignment.CenterHorizontally),
                        text = "- 我也是有底线的哦 -",
                        color = Color(0xFFBFC1C3),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}


/**
 * White rounded card with a shadow: the MissionTitle header comes first, then rows only when
 * content is a MutableList. A string, null or any other content leaves just the header.
 */
@Composable
private fun ItemOne(title: String, content: Any?, mode: String?) {
    val modifier = Modifier
        .padding(15.dp)
        .wrapContentHeight(align = Alignment.Top)
        .fillMaxWidth()
        .shadow(4.dp)
        .background(Color.White, shape = RoundedCornerShape(10.dp))
    Column(modifier) {
        MissionTitle(title = title)
        when (content) {
            is MutableList<*> -> MissionItem(content, mode)
        }
    }
}

/**
 * The preview passes a string as content, so it shows only the header.
 */
@Composable
@Preview
fun ItemOnePreview() {
    ItemOne("作业标题", "作业内容", "plan")
}

/**
 * Lays out one lazy item per list entry and hands each entry, its index, the mode and the whole
 * list to MissionItemContent, which uses the list to tell whether the entry is the last one.
 */
@Composable
fun MissionItem(content: List<Any?>, mode: String?) {
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(Alignment.Top)) {
        content.forEachIndexed { index, item ->
            item {
                MissionItemContent(item, index, mode, content).invoke(this)
            }
        }
    }
}

@Composable
fun ItemTime(text: String, isLastItem: Boolean) {
    Text(
        modifier = Modifier.padding(top = 15.dp, start = 30.dp, bottom = 20.dp),
        text = text,
        color = colorResource(R.color.color_ffaeb3b5),
        fontSize = 12.sp
    )
}

@Composable
fun ItemContent(txt: String, paddingStart: Dp = 30.dp) {
    // Blank text, including text that is only whitespace, draws nothing, so rows without a text
    // entry take no space.
    if (txt.isNotBlank()) Text(
        modifier = Modifier.padding(start = paddingStart, top = 5.dp),
        text = txt,
        color = colorResource(R.color.color_ff818588),
        fontSize = 14.sp
    )
}

/**
 * Top line of a row: plan mode shows name as bold text, and other modes show the image at thumb;
 * the status badge and more button fill the rest of the width. index is passed to the more button
 * so the dialog knows which row was tapped.
 */
@Composable
fun ItemFirstLine(mode: String?, name: String, thumb: String, state: Int, index: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ItemNameOrThumb(mode, if (mode == "plan") name else thumb)
        // align is only available inside RowScope, so the modifier is built here and passed down
        // to centre the status box vertically.
        val alignModifier = Modifier.align(alignment = Alignment.CenterVertically)
        ItemStateAndMoreBtn(
            alignModifier, state,
            index = index,
            mode = mode
        )
    }
}

@Composable
@Preview
fun FirstLinePreview() {
}

/**
 * The status badge sits at the start of a shared box and the more button sits at its end.
 */
@Composable
private fun ItemStateAndMoreBtn(
    modifier: Modifier,
    state: Int,
    index: Int = -1,
    mode: String?
) {
    // The local name hides the parameter; the caller's alignment is chained between the padding
    // and the full width.
    val modifier = Modifier
        .padding(horizontal = 5.dp)
        .then(modifier)
        .fillMaxWidth()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val notStartedColor = colorResource(id = R.color.color_ffaeb3b5)
        // Status 1 is in progress, 2 or above is done, and anything else, including 0 and negative
        // values, is not started; for example, 3 shows the done colour and label.
        val (color, text) = when {
            state == 1 -> Color(0xFFF6E711) to "正在做"
            state >= 2 -> Color(0xFF10EF78) to "已完成"
            else -> notStartedColor to "未开始"
        }
        Text(
            text = text,
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .background(color, RoundedCornerShape(9.dp))
                .padding(horizontal = 5.dp),
            color = Color.White,
        )
        // The click writes into this MissionListVM, which AddEditDelDialog reads when both resolve
        // the same view model store owner.
        val missionListVM = viewModel<MissionListVM>()
        // Index and mode are stored before the flag is raised, so when the sheet appears its
        // actions read the row that was tapped.
        IconButton(
            onClick = {
                missionListVM.moreItemIndex = index
                missionListVM.mode = mode
                missionListVM.isShowMoreDialog.value = true
            },
            modifier = Modifier
                .background(colorResource(id = R.color.transparent))
                .align(alignment = Alignment.CenterEnd)
                .wrapContentWidth(),
        ) {

        }
    }
}

/**
 * In plan mode text is a title; otherwise it is used as an image model that Coil loads
 * asynchronously, and an empty string draws no image.
 */
@Composable
fun ItemNameOrThumb(mode: String?, text: String) {
    if (mode == "plan") {
        Text(
            text = text,
            color = colorResource(R.color.color_ff424c54),
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(top = 15.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    } else {
        if (text.isNotEmpty()) {
            val painter = rememberAsyncImagePainter(model = text)
            Image(painter = painter, contentDescription = "")
        }

    }
}


/**
 * A 40 dp header bar with only the top corners rounded, so it joins flush with the rows drawn
 * below it.
 */
@Composable
fun MissionTitle(title: String) {
    val maxRadius = 10.dp
    val maxRadiusShape =
        RoundedCornerShape(topStart = maxRadius, topEnd = maxRadius)
    // White is painted before the gradient, so the gradient is drawn over white rather than over
    // whatever lies behind the card.
    val gradientModifier = Modifier
        .padding(top = 20.dp)
        .shadow(4.dp, maxRadiusShape)
        .background(Color.White, maxRadiusShape)
        .background(
            brush = Brush.linearGradient(
                listOf(
                    itemTitleEndColor,
                    itemTitleStartColor
                )
            ),
            maxRadiusShape
        )
        .fillMaxWidth()
        .height(40.dp)
    Row(
        modifier = gradientModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 15.dp),
            text = title,
            color = colorResource(R.color.color_ff424c54),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}


/**
 * Centred action sheet shown while isShow is true. Each pair is a label with an optional action,
 * and every button runs its action and then onDismiss. The default onDismiss only clears isShow
 * and is remembered per isShow, so it keeps the same identity across recompositions.
 */
@Composable
fun MoreDialog(
    isShow: MutableState<Boolean>,
    hasCancel: Boolean = true,
    onDismiss: () -> Unit = remember(isShow) { {
        isShow.value = false
    } },
    vararg textAndOnClick: Pair<String, (() -> Unit)?>
) {
    if (isShow.value) {
        Dialog(onDismissRequest = onDismiss) {
            Column(modifier = Modifier.wrapContentHeight(align = Alignment.Bottom)) {
                textAndOnClick.forEachIndexed { index, pair ->
                    MoreBtn(index, pair, onDismiss)
                    // A thin divider goes between buttons but not after the last one; the cancel
                    // button is set apart by a thicker 5 dp divider.
                    if (index != textAndOnClick.lastIndex) Divider(
                        color = dividerColor
                    )
                }
                if (hasCancel) {
                    Divider(color = dividerColor, thickness = 5.dp)
                    // Index -1 keeps the cancel button square, because only index 0 gets rounded
                    // corners; its null action means it only dismisses.
                    MoreBtn(
                        index = -1,
                        pair = "取消" to null,
                        onDismiss = onDismiss,
                    )
                }

            }
        }
    }
}

/**
 * Same buttons and dismiss rules as MoreDialog, but the column is pinned to the bottom of a
 * full-size box.
 */
@Composable
fun BottomMoreDialog(
    isShow: MutableState<Boolean>,
    hasCancel: Boolean = true,
    onDismiss: () -> Unit = remember(isShow) { {
        isShow.value = false
    } },
    vararg textAndOnClick: Pair<String, (() -> Unit)?>
) {
    if (isShow.value) {
        Dialog(onDismissRequest = onDismiss) {
            // A tap on the box outside the buttons also dismisses the dialog.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.TopStart
            ) {
                Column(modifier = Modifier
                    .wrapContentHeight(align = Alignment.Bottom)
                    .align(Alignment.BottomCenter))
                {
                    textAndOnClick.forEachIndexed { index, pair ->
                        MoreBtn(index, pair, onDismiss)
                        if (index != textAndOnClick.lastIndex) Divider(
                            color = dividerColor
                        )
                    }
                    if (hasCancel) {
                        Divider(color = dividerColor, thickness = 5.dp)
                        MoreBtn(
                            index = -1,
                            pair = "取消" to null,
                            onDismiss = onDismiss,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The button at index 0 gets rounded top corners so that it caps the sheet, and every other button
 * is square.
 */
@Composable
private fun MoreBtn(
    index: Int,
    pair: Pair<String, (() -> Unit)?>,
    onDismiss: () -> Unit
) {
    val btnModifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
    val shape = if (index == 0) RoundedCornerShape(15.dp, 15.dp) else RectangleShape
    // Remembered per pair and onDismiss, so the click lambda is rebuilt only when one of them
    // changes.
    TextButton(
        onClick = remember(pair, onDismiss) {
            {
                // The action runs before the dismiss; a null action, as on cancel, only dismisses.
                pair.second?.invoke()
                onDismiss()
            }
        }, modifier = btnModifier
            .background(Color.White, shape)
    ) {
        Text(
            text = pair.first, color = colorResource(
                id = R.color.color_ff424c54
            ), fontSize = 16.sp, fontWeight = FontWeight.Bold
        )
    }
}


/**
 * Shown only while isShow is true. Each label prefers its resource id over its string argument;
 * for example, a null okBtnTextId falls back to okBtnText, which defaults to a confirm label.
 */
@Composable
fun CommonDialog(
    titleId: Int? = null,
    contentId: Int? = null,
    cancelBtnTextId: Int? = null,
    okBtnTextId: Int? = null,
    title: String? = null,
    content: String? = null,
    cancelBtnText: String = "取消",
    okBtnText: String = "确定",
    okListener: (()->Unit)? = null,
    cancelListener: (()->Unit)? = null,
    isCanCancel: Boolean = true,
    isShow: MutableState<Boolean>,
    onDismiss: (()->Unit)? = null,
    modifier: Modifier,
    okBtnModifier: Modifier,
    cancelBtnModifier: Modifier
) {
    if (isShow.value) {
        val context = LocalContext.current
        val titleStr = titleId?.run { context.resources.getString(titleId) }
        val contentStr = contentId?.run { context.resources.getString(contentId) }
        val cancelBtnStr = cancelBtnTextId?.run {
            context.resources.getString(cancelBtnTextId)
        }  ?: cancelBtnText
        val okBtnStr = okBtnTextId?.run {
            context.resources.getString(okBtnTextId)
        } ?: okBtnText
        // A caller's onDismiss is used as given; without one, a remembered lambda clears isShow.
        val onDismissLocal = onDismiss
            ?: remember(isShow) { { isShow .value = false } }
        Dialog(onDismissRequest = onDismissLocal) {
        }
    }
}
