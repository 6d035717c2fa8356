/*
 * A base Fragment that gives subclasses framed debug logging, exception-swallowing wrappers, a
 * runtime permission check with a settings-page fallback dialog, replacing toasts, and LiveData
 * observers tied to the view lifecycle. Result observers pass each emission through handleResult,
 * and the shared isLoading flag is bound to showLoading and hideLoading in onViewCreated. The
 * observer helpers use viewLifecycleOwner, so they must be called once the view exists.
 */
package com.valvafen.lamp.mobile.ui.addwork.base

import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseFragment
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.addwork.tools.PermissionTools
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.PermissionPageUtils
import com.valvafen.mvvm.data.network.ApiException
import com.valvafen.mvvm.util.SimpleLogUtils

open class BaseLangFragment : BaseFragment() {
    val log = SimpleLogUtils
    /**
     * Open so subclasses can change the label that getLogStr places in the header and footer of
     * every logged message.
     */
    open var flag = "lang"
    /**
     * Both ld and le join all their arguments into one entry through getLogStr, logged under TAG.
     */
    fun ld(vararg str: Any?) {
        log.d(TAG, getLogStr(*str))
    } fun le(vararg str: Any?) {
        log.e(TAG, getLogStr(*str))
    }



    /**
     * Each argument goes on its own line, and a null argument prints as "null". For example,
     * getLogStr("a", null) gives a header containing flag, then "a", then "null", then a footer
     * containing "end_" plus flag.
     */
    fun getLogStr(vararg str: Any?): String {
        val sb = StringBuilder()
        sb.append("\t\r\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500$flag\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        str.forEach {
            sb.append("\n" + it?.toString())
        }
        sb.append("\n\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500end_$flag\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
        return sb.toString()
    }


    /**
     * This only forwards to callTry; the block comes last so callers can pass it as a trailing
     * lambda and name the optional handlers.
     */
    fun safeCall(
        errorAction: ((Exception) -> Unit)?=null,
        finalAction: (() -> Unit)? = null,
        tryAction: () -> Unit
    ) {
        callTry(errorAction, finalAction, tryAction)
    }

    /**
     * Only Exception is caught, not Error, and it is never rethrown, so the caller carries on.
     * errorAction runs before the stack trace is printed, and finalAction runs whether or not
     * action threw.
     */
    fun callTry(errorAction: ((Exception) -> Unit)?=null, finalAction: (() -> Unit)? = null, action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            LogUtils.d("catch exception with try")
            errorAction?.invoke(e)
            e.printStackTrace()
        } finally {
            finalAction?.invoke()
        }
    }



    fun checkPermission(pm: String, action: () -> Unit) {
        safeCall(tryAction = {
            val pmTitle: String by lazy {
                // The permission-descriptions JSON resource is parsed only when the title is first
                // needed. A missing Key gives an empty title.
                val pmJs = activity.resources.getString(R.string.permissions)
                val data = GsonUtils.fromJson(pmJs, PermissionTools.PmDescrips::class.java).pms
                data.firstOrNull { it.Key == pm }?.let {
                    ld("got content, " + it.Title)
                    it.Title
                } ?: ""
            }

            val pmDialog: Dialog by lazy {
                // The dialog is built at most once, on the first denial. Its positive button opens
                // the app's permission settings page.
                LogUtils.d("ceui: mission permission request")
                DialogUtils.simpleDialog(activity, "提示", pmTitle + "权限被拒绝", "", "去设置", { view ->
                    PermissionPageUtils(Utils.getApp()).jumpPermissionPage()
                }, null, false, false)
            }



            if (isGranted(pm)) {
                // Fast path: an already granted permission runs the action without any request.
                action.invoke()
            } else {
                PermissionUtils.permission(pm).callback { isAllGranted, grantedList, deniedForeverList, deniedList ->
                    if (isAllGranted) {
                        action()
                    } else {
                        // A true rationale result means the user refused but can still be asked,
                        // so requestPermission tries again. Its boolean decides between running
                        // the action and showing the dialog.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, pm)) {
                            ld("request permission")
                            requestPermission(pm) {
                                if (it) {
                                    action()
                                } else {
                                    pmDialog.show()
                                }
                            }
                        } else {
                            // Without a rationale the denial is treated as final, unless a fresh
                            // check shows the permission was granted after all.
                            if (isGranted(pm)) {
                                action()
                            } else {
                                pmDialog.show()
                            }
                        }
                    }
                }.request()
            }

        })


    }

    /**
     * The infix or is evaluated before ==, so the two codes are OR-ed first. PERMISSION_GRANTED is
     * 0, so this is true only when both checks return 0. For example, 0 or -1 gives -1, which is
     * false.
     */
    fun isGranted(pm: String) = ContextCompat.checkSelfPermission(
        activity, pm
    ) or PermissionChecker.checkSelfPermission(activity, pm) == PackageManager.PERMISSION_GRANTED


    data class PmDescrips(
        val pms: List<PmDescrip>,
    )


    data class PmDescrip(
        val Key: String,
        val Title: String,
        val Memo: String,
        val Level: Int,
        val zoo: Int,
    )


    //全局进度条
    open var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Cancelling first makes a new toast replace one that is still showing instead of waiting
     * behind it.
     */
    override fun showToastShort(msg: String?) {
        ToastUtils.cancel()
        ToastUtils.showShort(msg)
    }

    override fun showToastLong(msg: String?) {
        ToastUtils.cancel()
        ToastUtils.showLong(msg)
    }


    /**
     * Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and is
     * not registered twice after a view is recreated.
     */
    fun <T> LiveData<T>.observeLife(observer: (T) -> Unit) =
        observe(viewLifecycleOwner) {
            observer(it)
        }


    /**
     *  统一处理接口请求数据返回
     */
    fun <T> LiveData<Result<T>>.observeResult(
            isShowLoading: Boolean = true,
            error: ((ApiException) -> Unit)? = null,
            success: ((T) -> Unit)? = null
    ) {
        observe(
                viewLifecycleOwner,
                Observer {
                    // A failure in handleResult or in the callbacks is logged and swallowed for
                    // this emission only.
                    safeCall(tryAction = {
                        handleResult(it,isShowLoading,success,error)
                    })
                }
        )
    }

    fun <T> LiveData<Result<Response<T>>>.observeResultData(
            isShowLoading: Boolean = true,
            onResult: ((Result<Response<T>>) -> Unit)? = null,
            onError: ((ApiException) -> Unit)? = null,
            onSuccess: ((T) -> Unit)
    ) {
        observe(
                viewLifecycleOwner,
                {
                    // runCatching drops failures silently. onResult gets the raw Result only if
                    // handleResult did not throw, and success passes response.data to onSuccess.
                    runCatching {
                        handleResult(it, isShowLoading, { response ->
                            onSuccess(response.data)
                        }, onError)
                        onResult?.invoke(it)
                    }

                }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super so viewLifecycleOwner exists. The initial false value calls
        // hideLoading at once, and null values are ignored.
        isLoading.observeLife {
            it ?: return@observeLife
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }


}
