/*
 * Kotlin extension helpers: toasts that cancel the toast on screen before showing a new one, Gson
 * conversion to and from JSON, dp and sp conversion, chainable Dialog window sizing, casts on
 * Result, and accessors for Calendar fields. The Dialog helpers change window attributes and
 * return the same dialog so they can be chained, as bottomSheet does. When the dialog has no
 * window they change nothing.
 */
package com.valvafen.lamp.mobile.ui.addwork.tools

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.fail
import com.valvafen.lamp.mobile.http.succeeded
import java.util.Calendar

/**
 * The call inside resolves to the toast function below, so this value can be passed where a
 * (CharSequence) -> Unit is expected.
 */
val toast: (CharSequence) -> Unit = {
    toast(it)
}

val toastLong: (CharSequence) -> Unit = {
    toastLong(it)
}

fun <T> T.toGson():String {
    return GsonUtils.toJson(this)
}

operator fun Dialog.invoke() {
    this.show()
}

inline fun <reified T>String.toClass(): T {
    return GsonUtils.fromJson(this,T::class.java)
}

/**
 * Cancelling first means quick repeated calls replace the visible toast instead of queueing behind
 * it.
 */
fun toast(msg: CharSequence) {
    ToastUtils.cancel()
    ToastUtils.showShort(msg)
}

fun toastLong(msg: CharSequence) {
    ToastUtils.cancel()
    ToastUtils.showLong(msg)
}
/**
 * Same replace-first behaviour, but shown in dark mode and centred with zero x and y offset.
 */
fun toastBlackCenter(msg: CharSequence) {
    ToastUtils.cancel()
    val make = ToastUtils.make()
        .setMode("dark")
    make
        .setGravity(Gravity.CENTER, 0 , 0)
        .show(msg)
}

/**
 * ConvertUtils returns whole pixels, while Float.dp below keeps the fraction; both read display
 * metrics without needing a Context.
 */
val Int.dp: Int get() = ConvertUtils.dp2px(this.toFloat())


val Float.dp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this, Resources.getSystem().displayMetrics
        )
    }

/**
 * Uses system display metrics, so the result follows the system font scale.
 */
val Int.sp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)


fun Dialog.fillMaxWidth(): Dialog {
    window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    return this
}

fun Dialog.height(h: Int): Dialog {
    window?.attributes?.height = h
    return this
}

fun Dialog.bottom(): Dialog {
    window?.attributes?.gravity = Gravity.BOTTOM
    return this
}

/**
 * Width is set to MATCH_PARENT, height to the given pixels and gravity to BOTTOM, so
 * bottomSheet(300.dp) gives a full-width dialog 300 dp tall, pinned to the bottom.
 */
fun Dialog.bottomSheet(height: Int): Dialog {
    return this
        .fillMaxWidth()
        .height(height)
        .bottom()
}

fun View.pressScale(scale: Float = -0.06f) {
    ClickUtils.applyPressedViewScale(this, scale)
}

/**
 * submit().get() blocks until Glide finishes loading, so these must run off the main thread.
 */
private fun <T> T.getBitmapByGlide(context: Context):Bitmap = Glide.with(context).asBitmap().load(this).submit().get()
private fun <T> T.getBitmapByGlide(view: View):Bitmap = Glide.with(view).asBitmap().load(this).submit().get()
private fun <T> T.getBitmapByGlide(frg: Fragment):Bitmap = Glide.with(frg).asBitmap().load(this).submit().get()
private fun <T> T.getBitmapByGlide(act: Activity):Bitmap = Glide.with(act).asBitmap().load(this).submit().get()


/**
 * Unchecked cast: it throws ClassCastException when the Result is not a Success; toSuccessOrNull
 * checks succeeded first and returns null instead.
 */
fun <T: Any> Result<T?>.toSuccess(): Result.Success<T> = this as Result.Success<T>
fun <T: Any> Result<T?>.toSuccessOrNull(): Result.Success<T>? =
        if (this.succeeded) this as Result.Success<T> else null

fun <T: Any> Result<T?>.toError(): Result.Error = this as Result.Error
fun <T: Any> Result<T?>.toErrorOrNull(): Result.Error? =
        if (this.fail) this as Result.Error else null


 /**
  * Calendar is lenient by default, so setting minute to 75 rolls over to the next hour at minute
  * 15 once fields are recomputed.
  */
 var Calendar.minute: Int
    get() {
        return this.get(Calendar.MINUTE)
    }
    set(min) {
        this.set(Calendar.MINUTE, min)
    }

  var Calendar.hourOfDay: Int
    get() {
        return this.get(Calendar.HOUR_OF_DAY)
    }
    set(hour) {
        this.set(Calendar.HOUR_OF_DAY, hour)
    }

  var Calendar.second: Int
    get() {
        return this.get(Calendar.SECOND)
    }
    set(s) {
        this.set(Calendar.SECOND, s)
    }
  var Calendar.millSecond: Int
    get() {
        return this.get(Calendar.MILLISECOND)
    }
    set(mill) {
        this.set(Calendar.MILLISECOND, mill)
    }

/**
 * 格式化分钟、秒
 */
fun Int.formatMinOrSec(): String {
    // Pads to two digits: 5 gives "05", 12 gives "12".
    return if(this < 10) "0$this" else "$this"
}
