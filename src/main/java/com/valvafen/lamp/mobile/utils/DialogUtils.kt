/*
 * Builds and configures Android Dialog instances for the app's prompts: centered confirm dialogs,
 * a consent prompt, an update notice, and bottom-anchored sheets for photo choice, grade and child
 * selection, action menus, audio recording and time or duration pickers. Each builder inflates a
 * view binding, creates a Dialog with a style, wires the button clicks, sizes the window and
 * returns the dialog to the caller. Most buttons run the caller's callback and then dismiss.
 * Picker dialogs keep the chosen value in a Calendar that change listeners update and the OK
 * action reads. The grade selection keeps its last picked label and position in fields of this
 * object, shared by every dialog built here.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.media.MediaRecorder
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.ChildInfoBean
import com.valvafen.lamp.mobile.data.model.GradeSection
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.databinding.DialogAddworkBinding
import com.valvafen.lamp.mobile.databinding.DialogAudioRecordBinding
import com.valvafen.lamp.mobile.databinding.DialogBottomSelectBinding
import com.valvafen.lamp.mobile.databinding.DialogBottomSelectPhotoBinding
import com.valvafen.lamp.mobile.databinding.DialogCommonBinding
import com.valvafen.lamp.mobile.databinding.DialogDateTimePicker1Binding
import com.valvafen.lamp.mobile.databinding.DialogDateTimePicker2Binding
import com.valvafen.lamp.mobile.databinding.DialogDateTimePickerBinding
import com.valvafen.lamp.mobile.databinding.DialogDurationPickerBinding
import com.valvafen.lamp.mobile.databinding.DialogGradeSelectBinding
import com.valvafen.lamp.mobile.databinding.DialogUpdateVersionBinding
import com.valvafen.lamp.mobile.databinding.FragmentLlBinding
import com.valvafen.lamp.mobile.ext.clickDelay
import com.valvafen.lamp.mobile.ext.setPartHighlight
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.addwork.tools.bottomSheet
import com.valvafen.lamp.mobile.ui.addwork.tools.hourOfDay
import com.valvafen.lamp.mobile.ui.addwork.tools.millSecond
import com.valvafen.lamp.mobile.ui.addwork.tools.minute
import com.valvafen.lamp.mobile.ui.addwork.tools.second
import com.valvafen.lamp.mobile.ui.mine.adapter.ChildSelectAdapter
import com.valvafen.lamp.mobile.ui.mine.adapter.GradeSectionAdapter
import com.valvafen.lamp.mobile.ui.mine.decoration.GridSectionAverageGapItemDecoration
import com.valvafen.mvvm.data.local.KVUtils
import java.util.Calendar

object DialogUtils {
    /**
     * Resolves to the simple class name of this object and tags the debug log in
     * durationSelDialog.
     */
    val TAG = javaClass.simpleName

    /**
     * Resolves the four string resources and hands off to the String overload with no cancel
     * listener; an unknown resource id makes getString throw before any dialog is built.
     */
    fun simpleDialog(
        context: Context = Utils.getApp().applicationContext,
        titleId: Int,
        contentId: Int,
        cancelBtnTextId: Int,
        okBtnTextId: Int,
        okListener: View.OnClickListener? = null,
        isCanCancel: Boolean = true,
        isSysDialog: Boolean = false
    ): Dialog {
        val title = context.resources.getString(titleId)
        val content = context.resources.getString(contentId)
        val cancelBtnText =
            context.resources.getString(cancelBtnTextId)
        val okBtnText = context.resources.getString(okBtnTextId)
        return simpleDialog(
            context, title, content, cancelBtnText, okBtnText, okListener,
            null, isCanCancel, isSysDialog
        )
    }

    /**
     * Same as the overload above but forwards cancelListener, which runs before the dialog
     * dismisses when the cancel button is tapped.
     */
    fun simpleDialog(
        context: Context = Utils.getApp().applicationContext,
        titleId: Int,
        contentId: Int,
        cancelBtnTextId: Int,
        okBtnTextId: Int,
        okListener: View.OnClickListener? = null,
        cancelListener: View.OnClickListener? = null,
        isCanCancel: Boolean = true,
        isSysDialog: Boolean = false
    ): Dialog {
        val title = context.resources.getString(titleId)
        val content = context.resources.getString(contentId)
        val cancelBtnText =
            context.resources.getString(cancelBtnTextId)
        val okBtnText = context.resources.getString(okBtnTextId)
        return simpleDialog(
            context, title, content, cancelBtnText, okBtnText, okListener,
            cancelListener, isCanCancel, isSysDialog
        )
    }

    /**
     * Takes title and content as resource ids but button texts as plain strings, defaulting to the
     * built-in cancel and confirm labels; an empty button text hides that button in the String
     * overload.
     */
    @JvmOverloads
    fun simpleDialog(
        context: Context = Utils.getApp().applicationContext,
        titleId: Int,
        contentId: Int,
        cancelBtnText: String = "取消",
        okBtnText: String = "确定",
        okListener: View.OnClickListener? = null,
        isCanCancel: Boolean = true,
        isSysDialog: Boolean = false
    ): Dialog {
        val title = context.resources.getString(titleId)
        val content = context.resources.getString(contentId)
        return simpleDialog(
            context,
            title,
            content,
            cancelBtnText,
            okBtnText,
            okListener,
            isCanCancel = isCanCancel,
            isSysDialog = isSysDialog
        )
    }

    /**
     * Builds the common centered dialog that every other simpleDialog overload ends in. Each text
     * argument controls its view: an empty string hides the title, content or button, otherwise
     * the view is shown with that text, so passing "" for cancelBtnText gives a single-button
     * dialog. Both buttons run their optional listener first and then dismiss, whatever the
     * listener did.
     */
    @JvmOverloads
    fun simpleDialog(
        context: Context = Utils.getApp().applicationContext,
        title: String,
        content: String,
        cancelBtnText: String = "取消",
        okBtnText: String = "确定",
        okListener: View.OnClickListener? = null,
        cancelListener: View.OnClickListener? = null,
        isCanCancel: Boolean = true,
        isSysDialog: Boolean = false
    ): Dialog {
        val binding =
            DialogCommonBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_style)
        if (title.isEmpty()) {
            binding.titleTv.visibility = View.GONE
        } else {
            binding.titleTv.text = title
            binding.titleTv.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(content)) {
            binding.contentTv.visibility = View.GONE
        } else {
            binding.contentTv.visibility = View.VISIBLE
            binding.contentTv.text = content
        }
        if (TextUtils.isEmpty(cancelBtnText)) {
            binding.cancelBtn.visibility = View.GONE
        } else {
            binding.cancelBtn.visibility = View.VISIBLE
            binding.cancelBtn.text = cancelBtnText
        }
        if (TextUtils.isEmpty(okBtnText)) {
            binding.okBtn.visibility = View.GONE
        } else {
            binding.okBtn.visibility = View.VISIBLE
            binding.okBtn.text = okBtnText
        }
        dialog.setContentView(binding.root)
        // One flag drives both cancel paths, so a non-cancelable dialog closes only through its
        // buttons.
        dialog.setCancelable(isCanCancel)
        dialog.setCanceledOnTouchOutside(isCanCancel)
        binding.okBtn.setOnClickListener { view ->
            okListener?.onClick(view)
            dialog.dismiss()
        }
        binding.cancelBtn.setOnClickListener { view ->
            cancelListener?.onClick(view)
            dialog.dismiss()
        }

        // Fixed width from the dp_280 dimension, with height following the content; applied after
        // setContentView, on the window the dialog already has.
        dialog.window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.dp_280), WRAP_CONTENT)
        // With isSysDialog the window becomes an overlay window, TYPE_APPLICATION_OVERLAY from
        // Android O and TYPE_SYSTEM_ALERT below it; Android shows such a window only when the app
        // holds the draw-over-other-apps permission.
        if (isSysDialog) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) dialog.window?.setType(
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        ) else dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        return dialog
    }

    // 用户协议
    @JvmOverloads
    fun agreeProtocolDialog(
        context: Context,
        okListener: View.OnClickListener? = null,
        cancelListener: View.OnClickListener? = null,
        clickLink1: (() -> Unit)?,
        clickLink2: (() -> Unit)?
    ): Dialog {
        // Builds a consent dialog on the same common layout as simpleDialog, with fixed title,
        // body and agree/disagree button texts. clickLink1 and clickLink2 go to setPartHighlight
        // as the click handlers for the two bracketed document titles in the body.
        val binding = DialogCommonBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_style)
        binding.titleTv.text = "个人信息保护指引"
        binding.titleTv.visibility = View.VISIBLE
        binding.contentTv.visibility = View.VISIBLE
        binding.contentTv.text =
            "请充分阅读并理解《用户注册及服务协议》和《用户隐私政策》，如您同意，请点击下方按钮开始接受我们的服务。如您未满14周岁，请通知您的监护人阅读并同意用户隐私政策中“未成年人的个人信息保护条款”。"
        // Both keywords are written exactly as they appear in the body text set just above; keep
        // the two in step when editing either.
        binding.contentTv.setPartHighlight(
            colorId = R.color.color_ff1d9def,
            keyword = "《用户注册及服务协议》",
            isBold = false,
            click = clickLink1
        )
        binding.contentTv.setPartHighlight(
            colorId = R.color.color_ff1d9def,
            keyword = "《用户隐私政策》",
            isBold = false,
            click = clickLink2
        )
        binding.cancelBtn.visibility = View.VISIBLE
        binding.cancelBtn.text = "不同意"
        binding.okBtn.visibility = View.VISIBLE
        binding.okBtn.text = "同意"
        dialog.setContentView(binding.root)
        // Neither back nor an outside touch closes it, so the user leaves only through agree or
        // disagree, each of which runs its listener and then dismisses.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.okBtn.setOnClickListener { view ->
            okListener?.onClick(view)
            dialog.dismiss()
        }
        binding.cancelBtn.setOnClickListener { view ->
            cancelListener?.onClick(view)
            dialog.dismiss()
        }
        dialog.window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.dp_280), WRAP_CONTENT)
        return dialog
    }

    // 版本更新 dialog
    fun updateVersionDialog(
        context: Context,
        isCanCancel: Boolean,
        updateInfo: String,
        clickOk: () -> Unit,
        clickCancel: (() -> Unit)?
    ): Dialog {
        // Builds the update prompt with its own style; clickOk is required while clickCancel is
        // optional. Title and button labels come from string resources, and updateInfo fills the
        // body as given.
        val binding = DialogUpdateVersionBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.update_version_dialog)

        // A non-cancelable update hides the cancel button and blocks back and outside touches,
        // leaving OK as the only way out.
        binding.cancelBtn.visibility = if (isCanCancel) View.VISIBLE else View.GONE
        dialog.setCancelable(isCanCancel)
        dialog.setCanceledOnTouchOutside(isCanCancel)

        binding.titleTv.text = context.getString(R.string.update_version_dialog_title)
        binding.contentTv.text = updateInfo
        binding.cancelBtn.text = context.getString(R.string.update_version_dialog_cancel)
        binding.okBtn.text = context.getString(R.string.update_version_dialog_ok)

        binding.cancelBtn.setOnClickListener {
            clickCancel?.invoke()
            dialog.dismiss()
        }
        binding.okBtn.setOnClickListener {
            clickOk.invoke()
            dialog.dismiss()
        }
        dialog.window?.setLayout(context.resources.getDimensionPixelSize(R.dimen.dp_280), WRAP_CONTENT)
        dialog.setContentView(binding.root)

        return dialog
    }

    /**
     * Single-method callback taking Any; the photo dialog below takes a (Any) -> Unit function
     * instead of this interface.
     */
    interface Update {
        fun update(any: Any)
    }

    fun <T> photoSelectDialog(
        context: Context,
        fragment: T,
        imageView: ImageView,
        update: (Any) -> Unit
    ): Dialog {
        // Builds a bottom sheet with camera, gallery and cancel choices. fragment is generic and
        // only passed through, together with imageView, update and the dialog itself, to the
        // photoSelectCameraAction and photoSelectGalleryAction extensions on context, which
        // produce the two click handlers.
        val binding = DialogBottomSelectPhotoBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        dialog.setContentView(binding.root)

        // Full width plus bottom gravity makes the dialog sit as a sheet at the bottom of the
        // screen; the same two attributes recur in every bottom builder here.
        dialog.window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }

        binding.shot.clickDelay(context.photoSelectCameraAction(fragment, imageView, update, dialog))
        binding.select.clickDelay(
            context.photoSelectGalleryAction(
                fragment, imageView, update, dialog
            )
        )
        binding.cancel.clickDelay { dialog.dismiss() }
        return dialog
    }

    fun gradeSelectDialog(context: Context, data: MutableList<GradeSection>): Dialog {
        // Shows grade sections in a three-column grid built by GradeSectionAdapter from the header
        // and item layouts. Tapping a non-header item marks its LabelBean selected, stores it in
        // selectedGradeLabel and closes the dialog; tapping a header changes nothing and leaves
        // the dialog open. The choice is exposed only through selectedGradeLabel and selectedPos.
        val binding = DialogGradeSelectBinding.inflate(LayoutInflater.from(context))
        binding.gradeSelectRv.layoutManager = GridLayoutManager(context, 3)
        binding.gradeSelectRv.addItemDecoration(
            GridSectionAverageGapItemDecoration(
                9f, 15f, 15f, 15f
            )
        )
        val adapter = GradeSectionAdapter(
            R.layout.item_grade_section_header,
            R.layout.item_grade_section,
            data
        )
        binding.gradeSelectRv.adapter = adapter

        val dialog = Dialog(context, R.style.dialog_style_bottom)
        // The handler indexes data directly, so data must be the same list the adapter shows.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (data[i].isHeader.not()) {
                val tgt = data[i].`object` as LabelBean
                tgt.isSelected = true
                selectedGradeLabel = tgt
                baseQuickAdapter.notifyItemChanged(i)
            }
            // Position 0 stands for no earlier selection, so the old item is cleared only when
            // there is one and it differs from the tap. Example: a first tap at 4 selects 4 and
            // sets selectedPos to 4; a tap at 7 then selects 7, clears the LabelBean at 4,
            // refreshes both rows and sets selectedPos to 7; tapping 7 again clears nothing.
            if (data[i].isHeader.not() && selectedPos != 0 && selectedPos != i) {
                val lastTgt = data[selectedPos].`object` as LabelBean
                lastTgt.isSelected = false
                baseQuickAdapter.notifyItemChanged(selectedPos)
            }

            if (data[i].isHeader.not()) {
                selectedPos = i
                dialog.dismiss()
            }
        }

        dialog.setContentView(binding.root)

        dialog.window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }

        binding.gradeSelectCloseIv.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Last grade label picked in gradeSelectDialog; it lives in this object, so it survives across
     * dialogs until another pick replaces it.
     */
    var selectedGradeLabel: LabelBean? = null
    /**
     * Adapter position of the last picked grade, with 0 meaning none; also kept between dialogs
     * and read by the next gradeSelectDialog's click handler.
     */
    var selectedPos = 0

    fun childSelectDialog(context: Context, data: MutableList<ChildInfoBean?>?): Dialog {
        // Reuses the grade-select layout with a vertical list and the select_child title. A null
        // data list yields no adapter, so the list stays empty and no click handler is set.
        val binding = DialogGradeSelectBinding.inflate(LayoutInflater.from(context))
        binding.gradeSelectTitleTv.text = context.resources.getString(R.string.select_child)
        binding.gradeSelectRv.layoutManager = LinearLayoutManager(context)
        val adapter = data?.run {
            ChildSelectAdapter(
                R.layout.item_child_select,
                this
            )
        }
        binding.gradeSelectRv.adapter = adapter

        val dialog = Dialog(context, R.style.dialog_style_bottom)
        dialog.setContentView(binding.root)
        adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
            data?.get(i)?.run {
                MainViewModel.currentChildId = this.id
                UserToken.setCurrentChild(this)
                KVUtils.getInstance().putString(MainViewModel.CURRENT_CHILD_POS, this.id)
            }
            dialog.dismiss()
        }

        binding.gradeSelectCloseIv.clickDelay { dialog.dismiss() }

        dialog.window?.attributes?.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }

        return dialog
    }

    fun addWorkDialog(context: Context, customWorkListener: View.OnClickListener,
        workPlanListener: View.OnClickListener
    ): Dialog {

        // Bottom sheet with two entries that only forward their taps; neither entry dismisses the
        // dialog, so closing it after a choice is up to the listeners or the tapToHideIv button.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogAddworkBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        binding.customWorkTv.clickDelay { view -> customWorkListener.onClick(view) }
        binding.tapToHideIv.clickDelay { dialog.dismiss() }
        binding.workPlanTv.clickDelay { view ->
            workPlanListener.onClick(view)
        }

        dialog.window?.attributes?.run {
            width = MATCH_PARENT
            // Fixed 350 dp height converted to pixels, where most other sheets here wrap their
            // content.
            height = ConvertUtils.dp2px(350f)
            gravity = Gravity.BOTTOM
        }

        return dialog
    }

    fun audioRecordDialog(context: Context): Pair<Dialog, DialogAudioRecordBinding> {
        // Returns the dialog together with its binding, so the caller can reach the recording
        // views directly.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogAudioRecordBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // One MediaRecorder is created per dialog and handed only to the audioRecordAction
        // extension that becomes the record button's click handler; this method keeps no other
        // reference to it.
        val mediaRecorder = MediaRecorder()
        binding.recordIv.clickDelay(binding.recordIv.audioRecordAction(mediaRecorder))

        dialog.window?.attributes?.run {
            width = MATCH_PARENT
            height = ConvertUtils.dp2px(202f)
            gravity = Gravity.BOTTOM
        }

        return Pair(dialog, binding)
    }

    fun timeSelDialog(
        context: Context,
        timeInMills: Long? = null,
        dataUpdateAction: ((Long) -> Unit)? = null
    ): Dialog {
        // Bottom sheet with a 24-hour TimePicker that starts at timeInMills, or at the current
        // time when it is null. cal carries the date and the chosen time, and the change listener,
        // the OK action and the caller's callback all share it.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogDateTimePicker1Binding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        val cal = Calendar.getInstance()
        if (timeInMills != null) {
            cal.timeInMillis = timeInMills
        }
        binding.picker.let { picker ->
            picker.setIs24HourView(true)
            // The hour and minute setters exist from API 23; older releases use the deprecated
            // currentHour and currentMinute pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                picker.hour = cal.hourOfDay
                picker.minute = cal.minute
            } else {
                picker.currentHour = cal.hourOfDay
                picker.currentMinute = cal.minute
            }

            // Each change rewrites hour and minute on cal, zeroes seconds and milliseconds and
            // reports the new time at once, so dataUpdateAction fires on every scroll and again on
            // OK. Example: timeInMills at 08:15:42 on some day, scrolled to 14:30, reports that
            // day at 14:30:00.000. If the picker is never touched, OK reports cal with the
            // original seconds intact.
            picker.setOnTimeChangedListener { timePicker, hour, minute ->
                cal.hourOfDay = hour
                cal.minute = minute
                cal.second = 0
                cal.millSecond = 0
                dataUpdateAction?.invoke(cal.timeInMillis)
            }
        }

        binding.closeIv.clickDelay(dialog.timeSelCloseAction())
        binding.cancelBtn.clickDelay(dialog.timeSelCancelAction())
        binding.okBtn.clickDelay(dialog.timeSelOkAction(cal, dataUpdateAction))

        // bottomSheet receives the 272 dp height converted to pixels; its result is what callers
        // get.
        return dialog.bottomSheet(ConvertUtils.dp2px(272f))
    }

    fun durationSelDialog(
        context: Context,
        initTime: Long = System.currentTimeMillis(),
        dismissCallBack: ((Long) -> Unit)? = null,
    ): Dialog {
        // Picks an hour and minute for today no earlier than initTime, using four NumberPickers: a
        // fixed day label, hours, a colon and minutes. cal holds initTime and is read only to set
        // the lower bounds; the OK action builds its result from the picker values.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogDateTimePicker2Binding.inflate(LayoutInflater.from(context))
        val cal = Calendar.getInstance()
        cal.timeInMillis = initTime

        // do init
        runCatching {
            // Everything in this runCatching is setup; an exception thrown here is swallowed, and
            // the steps after it, including the button wiring at the end, do not run.
            binding.timeTv.let { picker ->
                picker.displayedValues = arrayOf("今天")
                picker.applyPickerStyle(context)
            }
            // Hours run from initTime's hour to 23. When the hour moves past the starting hour,
            // the minute range opens to 0..59; back on the starting hour it again starts at
            // initTime's minute, and NumberPicker raises a smaller current value to the new
            // minimum. Example: initTime 09:40 gives hours 9..23 and minutes 40..59; choosing 10
            // allows 00..59, and returning to 9 with minute 05 moves it to 40.
            binding.hourPk.let { picker ->
                picker.setOnValueChangedListener { picker, oldVal, newVal ->
                    if (newVal > cal.hourOfDay) {
                        binding.minutePk.minValue = 0
                    } else {
                        binding.minutePk.minValue = cal.minute
                    }
                }
                picker.minValue = cal.hourOfDay
                picker.maxValue = 23
                picker.value = cal.hourOfDay
                picker.applyPickerStyle(context)
            }
            binding.midPk.let { picker ->
                picker.displayedValues = arrayOf(":")
                picker.applyPickerStyle(context)
            }
            // Minutes start from initTime's minute because the hour picker opens on initTime's
            // hour.
            binding.minutePk.let { picker ->
                picker.minValue = cal.minute
                picker.maxValue = 59
                picker.value = cal.minute
                picker.applyPickerStyle(context)
            }
            // Logs the current hour and minute values; displayedValues of these two pickers are
            // never set here.
            LogUtils.dTag(
                TAG,
                "durationSelDialog: set hour value to ${binding.hourPk.displayedValues}, curr value is ${binding.hourPk.value}" +
                        ", set minute values to ${binding.minutePk.displayedValues}, curr value is ${binding.minutePk.value}"
            )
            // Close dismisses directly while cancel goes through durationSelDialogOnDismiss; both
            // only dismiss.
            binding.closeIv.clickDelay { dialog.dismiss() }
            binding.cancelBtn.clickDelay { durationSelDialogOnDismiss(dialog) }
            // OK turns the chosen hour and minute into a timestamp on today's date through
            // durationSelOkAction, passes it to dismissCallBack and then dismisses.
            binding.okBtn.clickDelay(
                binding.durationSelOkAction(dismissCallBack, dialog)
            )
        }

        // Content is set after setup, whether or not setup finished.
        dialog.setContentView(binding.root)
        return dialog.bottomSheet(ConvertUtils.dp2px(280f))
    }

    /**
     * Styles every NumberPicker in durationSelDialog the same way. Color, text size and divider
     * height use API 29 setters, so older devices keep the platform look; textSize takes pixels,
     * so dp2px(16f) gives 16 dp. The formatter pads single digits (5 shows as 05, 12 stays 12) and
     * applies only to pickers without displayedValues, and wrapping is off, so hours stop at 23
     * instead of cycling back to the minimum.
     */
    private fun NumberPicker.applyPickerStyle(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(ContextCompat.getColor(context, R.color.color_ff424c54))
            textSize = ConvertUtils.dp2px(16f).toFloat()
            selectionDividerHeight = ConvertUtils.dp2px(1f)
        }
        setFormatter { if (it < 10) "0$it" else "$it" }
        wrapSelectorWheel = false
    }

    fun durationSelectDialog(
        context: Context,
        items: List<String>,
        initPos: Int? = null,
        dataUpdateAction: ((Int) -> Unit)? = null
    ): Dialog {
        // Bottom sheet that picks one entry of items and reports its index, not its text, through
        // dataUpdateAction on OK.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogDurationPickerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        binding.picker.setItems(items)
        // Without initPos the wheel opens on the middle entry: index 2 for five items, also 2 for
        // four, and 0 for an empty list.
        binding.picker.setInitPosition(initPos ?: items.size / 2)

        binding.closeIv.clickDelay(dialog.durationSelectItemsCloseAction())
        binding.cancelBtn.clickDelay(dialog.durationSelectItemsCancelAction())
        binding.okBtn.clickDelay(
            dialog.durationSelectItemsOkAction(
                dataUpdateAction,
                binding
            )
        )

        dialog.window?.attributes?.run {
            width = MATCH_PARENT
            height = ConvertUtils.dp2px(260f)
            gravity = Gravity.BOTTOM
        }

        return dialog
    }

    fun durationSelectDialog(
        context: Context,
        timeInMills: Long = 0,
        title: String = context.getString(R.string.duration),
        titleHighlightKeyWorks: String = "",
        @ColorRes titleHighlightColor: Int = R.color.color_ff424c54,
        minMills: Long = System.currentTimeMillis(),
        maxMills: Long = 0L,
        displayType: IntArray = intArrayOf(0, 1, 2, 3, 4),
        okBtnText: String = context.getString(R.string.finish),
        dataUpdateAction: ((Long) -> Unit)? = null
    ): Dialog {

        // Date-time sheet whose picker is bounded by minMills and maxMills and opens on
        // timeInMills when that is later than minMills, otherwise on the current time. Title,
        // highlight, unit labels and OK text are configurable; the picker listener keeps cal equal
        // to the shown time, and OK reports it.
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        val binding = DialogDateTimePickerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // Passed by value into the OK action while still 0, so that action sees 0 whatever happens
        // to this variable later.
        var millsSinceSelected: Long = 0L
        // With the defaults, timeInMills 0 and minMills now, the condition fails and cal stays at
        // the current time. Example: minMills at 10:00 and timeInMills at 12:00 opens at 12:00;
        // timeInMills at 09:00 opens at the current time.
        val cal = Calendar.getInstance().apply {
            if (timeInMills > minMills) timeInMillis = timeInMills
        }

        // set title
        binding.titleTv.text = title
        // A blank keyword skips setPartHighlight, leaving the title text as set.
        titleHighlightKeyWorks.takeIf { it.isNotBlank() }?.let {
            binding.titleTv.setPartHighlight(titleHighlightColor, it)
        }

        binding.closeIv.clickDelay(
            dialog.durationSelectCloseAction()
        )
        binding.cancelBtn.clickDelay(
            dialog.durationSelectCancelAction()
        )
        binding.okBtn.let {
            it.setText(okBtnText)
            it.clickDelay(
                dialog.durationSelectOkAction(
                    millsSinceSelected,
                    cal,
                    dataUpdateAction
                )
            )
        }

        binding.picker.let { wt ->
            wt.setDisplayType(displayType)
            wt.setLabelText("年", "月", "日", "时")
            wt.setMinMillisecond(minMills)
            wt.setMaxMillisecond(maxMills)
            wt.setWrapSelectorWheel(false)
            // The default time is set after the bounds and comes from cal, which already follows
            // the timeInMills rule above.
            wt.setDefaultMillisecond(cal.timeInMillis)
            wt.setOnDateTimeChangedListener { millisecond -> cal.timeInMillis = millisecond }
        }

        return dialog.bottomSheet(ConvertUtils.dp2px(280f))
    }

    /**
     * Reads the picker's currPosition at the moment of the tap, reports it, then dismisses.
     */
    private fun Dialog.durationSelectItemsOkAction(
        dataUpdateAction: ((Int) -> Unit)?,
        binding: DialogDurationPickerBinding
    ): (View) -> Unit {
        return {
            dataUpdateAction?.invoke(binding.picker.currPosition)
            durationSelDialogOnDismiss(this)
        }
    }

    private fun Dialog.durationSelectItemsCancelAction(): (View) -> Unit {
        return {
            durationSelDialogOnDismiss(this)
        }
    }

    private fun Dialog.durationSelectItemsCloseAction(): (View) -> Unit {
        return {
            dismiss()
        }
    }

    /**
     * millsSinceSelected is reported when positive; otherwise cal's time, which the picker
     * listener keeps in sync, is reported before dismissing.
     */
    private fun Dialog.durationSelectOkAction(
        millsSinceSelected: Long,
        cal: Calendar,
        dataUpdateAction: ((Long) -> Unit)?
    ): (View) -> Unit {
        return {
            dataUpdateAction?.invoke(millsSinceSelected.takeIf { it > 0 }
                ?: cal.timeInMillis)
            durationSelDialogOnDismiss(this)
        }
    }

    private fun Dialog.durationSelectCloseAction(): (View) -> Unit = { dismiss() }
    private fun Dialog.durationSelectCancelAction(): (View) -> Unit =
        { durationSelDialogOnDismiss(this) }

    /**
     * Every cancel and OK action of the picker dialogs ends here, while close buttons call dismiss
     * directly; today both paths do the same.
     */
    fun durationSelDialogOnDismiss(dialog: Dialog) {
        dialog.dismiss()
    }

    // Today's time from the hour and minute pickers
    private fun DialogDateTimePicker2Binding.durationSelOkAction(
        dismissCallBack: ((Long) -> Unit)?,
        dialog: Dialog
    ): (View) -> Unit = {
        val cal = Calendar.getInstance()
        cal.hourOfDay = hourPk.value
        cal.minute = minutePk.value
        cal.second = 0
        cal.millSecond = 0
        dismissCallBack?.invoke(cal.timeInMillis)
        durationSelDialogOnDismiss(dialog)
    }

    /**
     * Reports cal as the time listener last left it, or the starting time if the picker was never
     * moved.
     */
    private fun Dialog.timeSelOkAction(
        cal: Calendar,
        dataUpdateAction: ((Long) -> Unit)?
    ): (View) -> Unit =
        {
            dataUpdateAction?.invoke(cal.timeInMillis)
            durationSelDialogOnDismiss(this)
        }

    private fun Dialog.timeSelCancelAction(): (View) -> Unit = { durationSelDialogOnDismiss(this) }
    private fun Dialog.timeSelCloseAction(): (View) -> Unit = {
        dismiss()
    }

    fun editOrDeleteDialog(
        context: Context,
        editAction: ((View) -> Unit)? = null,
        delAction: ((View) -> Unit)? = null
    ): Dialog {
        // Reuses the photo-choice layout and relabels its first two entries as edit and delete;
        // each entry runs its optional action and then dismisses, and cancel only dismisses.
        val binding = DialogBottomSelectPhotoBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        dialog.setContentView(binding.root)

        dialog.window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }

        binding.shot.text = context.resources.getString(R.string.edit)

        binding.shot.clickDelay { view ->
            editAction?.invoke(view)
            dialog.dismiss()
        }

        binding.select.text = context.resources.getString(R.string.delete)

        binding.select.clickDelay { view ->
            delAction?.invoke(view)
            dialog.dismiss()
        }

        binding.cancel.clickDelay { dialog.dismiss() }

        return dialog
    }

    fun moreDialog(
        context: Context,
        delAction: ((View) -> Unit)? = null,
        editAction: ((View) -> Unit)? = null,
        assignAgainAction: ((View) -> Unit)? = null
    ): Dialog {
        // Action sheet with up to three entries in a fixed order, assign-again, edit, delete,
        // whatever the parameter order. An entry whose action is null is hidden and gets no click
        // handler; with all three null only cancel remains.
        val binding = DialogBottomSelectBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, R.style.dialog_style_bottom)
        dialog.setContentView(binding.root)

        dialog.window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }

        binding.item1.let {
            if (assignAgainAction != null) {
                it.text = "再次布置"
                it.clickDelay { view ->
                    assignAgainAction(view)
                    dialog.dismiss()
                }
            }
            if (assignAgainAction == null) {
                it.visibility = View.GONE
            }
        }

        binding.item2.let {
            if (editAction != null) {
                it.text = context.resources.getString(R.string.edit)
                it.clickDelay { view ->
                    editAction.invoke(view)
                    dialog.dismiss()
                }
            }
            if (editAction == null) {
                it.visibility = View.GONE
            }
        }

        binding.item3.let {
            if (delAction != null) {
                it.text = context.resources.getString(R.string.delete)
                it.clickDelay { view ->
                    delAction.invoke(view)
                    dialog.dismiss()
                }
            }
            if (delAction == null) {
                it.visibility = View.GONE
            }
        }
        binding.cancel.clickDelay { dialog.dismiss() }

        return dialog
    }

    fun bottomSelectDialog(
        context: Context,
        hasCancel: Boolean = true,
        isCancelable: Boolean = true,
        vararg textAndListeners: Pair<String, View.OnClickListener?>
    ): Dialog {
        // Fills up to three fixed slots from textAndListeners in order and ignores extra pairs. At
        // least one pair is required, since slot one reads index 0 unconditionally and an empty
        // array throws there.
        val dialog = Dialog(context, R.style.dialog_style_bottom)

        val binding = DialogBottomSelectBinding.inflate(LayoutInflater.from(context))
        dialog.window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
        }

        binding.cancel.clickDelay { dialog.dismiss() }

        binding.item1.text = textAndListeners[0].first
        binding.item1.clickDelay { view ->
            textAndListeners[0].second?.onClick(view)
            dialog.dismiss()
        }

        // Slots beyond the supplied count are hidden first, before the wiring below tries them.
        if (textAndListeners.size < 2) {
            binding.item2.visibility = View.GONE
        }
        if (textAndListeners.size < 3) {
            binding.item3.visibility = View.GONE
        }

        // Reading a missing index throws, and the catch ends the wiring: with two pairs, slot two
        // is wired and the access at index 2 stops it, while slot three is already hidden.
        try {
            binding.item2.text = textAndListeners[1].first
            binding.item2.clickDelay { view ->
                textAndListeners[1].second?.onClick(view)
                dialog.dismiss()
            }

            binding.item3.text = textAndListeners[2].first
            binding.item3.clickDelay { view ->
                textAndListeners[2].second?.onClick(view)
                dialog.dismiss()
            }
        } catch (e: Exception) {
        }

        if (!hasCancel) {
            binding.cancel.visibility = View.GONE
        }
        // isCancelable controls cancel by the back key; unlike simpleDialog,
        // setCanceledOnTouchOutside is not called here.
        dialog.setCancelable(isCancelable)
        dialog.setContentView(binding.root)

        return dialog
    }

    fun bottomSelectDialogOld(
        context: Context,
        hasCancel: Boolean = true,
        isCancelable: Boolean = true,
        vararg textAndListeners: Pair<String, View.OnClickListener?>
    ): Dialog {
        // Builds the menu rows in code inside a LinearLayout root, one per pair in order with no
        // upper limit, plus an optional cancel row. Example: two pairs with hasCancel give row A,
        // a 1 dp divider, row B, a 5 dp divider and the cancel row.
        val dialog = Dialog(context, R.style.dialog_style_bottom_withoutBg)
        val binding = FragmentLlBinding.inflate(LayoutInflater.from(context))
        val layout = binding.root
        layout.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        textAndListeners.forEachIndexed { index, it ->
            bottomSelectDialogOldAddTextView(layout, context, dialog, it.first, it.second, ConvertUtils.dp2px(1f), index == 0)
        }

        if (hasCancel) bottomSelectDialogOldAddTextView(
            layout, context, dialog, "取消", { dialog.dismiss() }, ConvertUtils.dp2px(5f), false
        )

        dialog.setContentView(layout)
        dialog.setCancelable(isCancelable)
        dialog.window?.attributes?.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }

        return dialog
    }

    /**
     * Appends one 53 dp bold centered row to layout, preceded by a divider of height i unless z is
     * set. z marks the first row, which gets the rounded-top background instead of the selector;
     * each row runs listener and then dismisses.
     */
    private fun bottomSelectDialogOldAddTextView(
        layout: LinearLayout, context: Context, dialog: Dialog, s: String, listener: View.OnClickListener? = null,
        i: Int = ConvertUtils.dp2px(1f), z: Boolean = false
    ) {
        if (!z) {
            layout.addView(
                View(context).apply { setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff8f8f8)) },
                LinearLayout.LayoutParams(MATCH_PARENT, i)
            )
        }
        val itemView = TextView(context)
        if (z) itemView.setBackgroundResource(R.drawable.shape_card_top_r20)
        else itemView.setBackgroundResource(R.drawable.white_bg_selector)
        itemView.textSize = 16f
        itemView.setTextColor(ContextCompat.getColor(context, R.color.color_ff424c54))
        itemView.setTypeface(null, Typeface.BOLD)
        itemView.gravity = Gravity.CENTER
        itemView.text = s
        itemView.setOnClickListener {
            listener?.onClick(it)
            dialog.dismiss()
        }
        layout.addView(itemView, LinearLayout.LayoutParams(MATCH_PARENT, ConvertUtils.dp2px(53f)))
    }
}
