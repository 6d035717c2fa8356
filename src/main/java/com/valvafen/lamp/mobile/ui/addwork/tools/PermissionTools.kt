/*
 * Runs an action only when a runtime permission is held, and guides the user otherwise. The
 * Activity, Fragment and View checkPm extensions each resolve a Context and pass it to
 * checkPermission. That method either asks again through PermissionUtils, or runs the action or
 * shows a dialog that opens the permission settings page. The permission's display title comes
 * lazily from a JSON string resource.
 */
package com.valvafen.lamp.mobile.ui.addwork.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.PermissionPageUtils

@SuppressLint("StaticFieldLeak")
object PermissionTools {

    fun Activity.checkPm(pm: String, action: () -> Unit) {
        checkPermission(this, pm, action)
    }

    /**
     * If the fragment or view has no context, the let block is skipped and nothing runs.
     */
    fun Fragment.checkPm(pm: String, action: () -> Unit) = context?.let {
        checkPermission(it, pm, action)
    }

    fun View.checkPm(pm: String, action: () -> Unit) = context?.let {
        checkPermission(it, pm, action)
    }

    /**
     * The context is cast to Activity below, so a non-Activity Context throws ClassCastException.
     */
    fun checkPermission(activity: Context, pm: String, action: () -> Unit) {
        // Parses the JSON resource on first use and returns the Title of the first entry whose Key
        // equals pm, or an empty string when none matches.
        val pmTitle = lazy {
            (activity.resources.getString(R.string.permissions)).toClass<PmDescrips>().pms.forEach {
                if(it.Key == pm) {
                    ld("got content, ${it.Title}")
                    return@lazy it.Title
                }
            }
            return@lazy ""
        }

        val pmDialog: Lazy<Dialog> = lazy {
            LogUtils.d("ceui: mission permission request")
            DialogUtils.simpleDialog(
                context = activity,
                title = "提示",
                content = "${pmTitle.value}权限被拒绝",
                okBtnText = "去设置",
                okListener = {
                    PermissionPageUtils(Utils.getApp()).jumpPermissionPage()
                }
            )
        }

        // The rationale flag is true only after the user has denied once without choosing not to
        // be asked again; then the system request is shown again.
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity, pm)) {
            ld("request permission")
            PermissionUtils.permission(pm).callback { isAllGranted, granted, deniedForever, denied ->
                if(isAllGranted) {
                    action()
                } else {
                    showToastShort("请先授予${pmTitle.value}权限")
                }
            }.request()
        } else {
            // When the permission is already held the action runs at once; otherwise the settings
            // dialog is built and shown.
            if (ContextCompat.checkSelfPermission(activity, pm) == PackageManager.PERMISSION_GRANTED) {
                action()
            } else {
                pmDialog.value.show()
            }
        }
    }

    fun showToastShort(msg: String?) {
        ToastUtils.cancel()
        ToastUtils.showShort(msg)
    }

    fun showToastLong(msg: String?) {
        ToastUtils.cancel()
        ToastUtils.showLong(msg)
    }

    fun ld(vararg str: String) {
        LogUtils.d(*str)
    }

    private fun requestPermission(pm: String, callBack: (Boolean) -> Unit) {

    }

    /**
     * Property names match the JSON keys exactly, since Gson maps by field name.
     */
    data class PmDescrip(
            val Key: String,
            val Title: String,
            val Memo: String,
            val Level: Int,
            val zoo: Int
    )
    data class PmDescrips(
            val pms: List<PmDescrip>
    )
}
