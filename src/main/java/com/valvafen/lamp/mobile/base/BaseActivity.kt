/*
 * Base activity that screens extend to get skeleton placeholders, a reused loading dialog, login
 * routing and a shared handler for network Result values. handleResult drives the dialog through
 * Loading, Success and Error. It sorts a Success by its response code and then calls back,
 * broadcasts a lost-login action or shows a toast. It also pins the font scale to the default, so
 * text sizes ignore the system setting, and records the resumed screen's class name in
 * SysConst.activityName.
 */
package com.valvafen.lamp.mobile.base

import android.app.Dialog
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.Utils
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.utils.CommonUtils
import com.valvafen.lamp.mobile.utils.Skeleton
import com.valvafen.lamp.mobile.view.LoadingDialog
import com.valvafen.mvvm.data.network.ApiException
import com.valvafen.mvvm.ui.launcher.OnPageResult
import com.valvafen.mvvm.util.SimpleLogUtils

open class BaseActivity : com.valvafen.mvvm.ui.BaseActivity(), Base {

    /**
     * Set once in onCreate from UiModeManager and not updated afterwards.
     */
    var isNightMode = false
    /**
     * Created by the first showLoading call, reused afterwards, and dismissed in onStop.
     */
    private var loading: Dialog? = null
    val TAG: String = javaClass.simpleName

    override val skeleton: Skeleton = Skeleton()

    override var isSkeletonShowing = false

    override var rvSkeletonItemCount = 10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SimpleLogUtils.d(TAG, "onCreate()")
        val modeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        isNightMode = modeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    /**
     * Launches LoginActivity through the base startActivityForResult and hands its result to
     * onPageResult when one is given.
     */
    override fun toLoginActivity(onPageResult: OnPageResult?) {
        Intent(this, LoginActivity::class.java).also {
            startActivityForResult(it, false) { result ->
                onPageResult?.onResult(result)
            }
        }
    }

    override fun checkLogin(): Boolean = UserToken.isLogin()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SimpleLogUtils.d(TAG, "onNewIntent()")
    }

    override fun showLoading() {
        try {
            // Skips showing the dialog on a finishing or destroyed activity; the catch swallows
            // and prints any other failure.
            if (isFinishing || isDestroyed) return

            if (loading == null) {
                loading = LoadingDialog(this)
            }
            loading?.let {
                if (!it.isShowing) it.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            if (isFinishing || isDestroyed) return
            loading?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        SimpleLogUtils.d(TAG, "onResume()")
        // Uses the runtime class, so a subclass records its own name.
        SysConst.activityName = this.javaClass.simpleName
    }

    override fun onPause() {
        super.onPause()
        SimpleLogUtils.d(TAG, "onPause()")
    }

    override fun onStop() {
        super.onStop()
        SimpleLogUtils.d(TAG, "onStop()")

        // Dismisses the dialog when the activity leaves the screen, so it is not left showing
        // while the activity is stopped.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        }
    }

    override fun onDestroy() {
        CommonUtils.fixInputMethodManagerLeak(this)
        super.onDestroy()
        SimpleLogUtils.d(TAG, "onDestroy()")
    }


    /**
     * 网络请求结果统一处理
     * @param result 请求结果
     * @param isShowLoading 是否显示进度条
     * @param success 请求成功回调
     * @param error 请求失败回调
     */
    inline fun <T> handleResult(
        result: Result<T>,
        isShowLoading: Boolean = true,
        noinline success: ((T) -> Unit)? = null,
        noinline error: ((ApiException) -> Unit)? = null,
    ) {
        // Being inline, the return in the lost-login branch exits handleResult itself. The loading
        // dialog is hidden for both Success and Error whenever isShowLoading is true.
        when (result) {
            is Result.Loading -> if (isShowLoading) showLoading()

            is Result.Success -> {
                if (isShowLoading) hideLoading()

                // A payload that is not a Response gets code -1 and goes to the else branch, so
                // success is called only for a Response with code 0. For example, code 2101001001
                // only sends the login.lost.action broadcast, while code 500 with msg "x" calls
                // error with ApiException("x", 500).
                val code = (result.data as? Response<*>)?.code ?: -1
                val msg = (result.data as? Response<*>)?.msg.orEmpty()

                when (code) {
                    0 -> success?.invoke(result.data)

                    2101001001 -> {
                        val intent = Intent("login.lost.action")
                        val localBroadcastManager = LocalBroadcastManager.getInstance(Utils.getApp())
                        localBroadcastManager.sendBroadcast(intent)
                        return
                    }

                    else -> error?.invoke(ApiException(msg, code)) ?: run { if (msg.isNotBlank()) showToastShort(msg) }
                }
            }

            is Result.Error -> {
                if (isShowLoading) hideLoading()

                val errorMsg = result.exception.message.orEmpty()
                SimpleLogUtils.d(TAG, "error = $error")
                // Same fallback as above: without an error callback, a non-blank exception message
                // is shown as a toast.
                error?.invoke(result.exception) ?: run { if (errorMsg.isNotBlank()) showToastShort(errorMsg) }
            }
        }
    }


    /**
     * 使系统字体不随系统字体变化并SP的大小不变，所向关联SP的View都会导致尺寸变化
     */
    override fun getResources(): Resources {
        // Each call resets a fresh Configuration to defaults, including fontScale 1, and applies
        // it. For example, with a system font scale of 1.3, sp text still renders at scale 1.0.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * 禁止切换字体
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) //非默认值
            // Reading resources goes through the getResources override above, which re-applies the
            // default configuration before super handles the change.
            resources
        super.onConfigurationChanged(newConfig)
    }
}
