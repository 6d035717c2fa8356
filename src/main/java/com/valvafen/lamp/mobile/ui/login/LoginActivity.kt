/*
 * Runs the login screen. It hosts a navigation graph of login fragments under a toolbar and, on
 * start, tries one-tap login through the phone-number auth SDK. onCreate sets up the views and
 * then calls sdkInit. sdkInit decrypts the SDK key, creates the token listener and helper once,
 * styles the SDK's auth page and asks for a login token. The listener's callbacks then either pass
 * the token to the view model through getResultWithToken, show an error, or close the auth page,
 * and several of these paths also offer the user-agreement dialog. The helper, the listener and
 * showAuthUi are state shared by these callbacks, and clearOnekeyLogin drops them on destroy or
 * after a successful login.
 */
package com.valvafen.lamp.mobile.ui.login

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.databinding.ActivityLoginBinding
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.setting.WebActivity
import com.valvafen.lamp.mobile.umeng.PushHelper
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.mvvm.util.SimpleLogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * Given BaseActivity as its argument, Hilt generates Hilt_LoginActivity, which extends
 * BaseActivity. This class extends that generated base so that viewModel and its dependencies can
 * be injected.
 */
@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Nullable and set in onCreate, so every access goes through safe calls.
     */
    var binding: ActivityLoginBinding? = null
    private lateinit var navController: NavController
    /**
     * Provides kvUtils, which holds the persisted agreement flag, and localNumberLogin, which
     * exchanges the SDK token for a session.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Created once in sdkInit and reused on later calls; set back to null by clearOnekeyLogin.
     */
    private var mTokenResultListener: TokenResultListener? = null
    /**
     * Created lazily in sdkInit, and every use is a safe call. After clearOnekeyLogin sets it to
     * null, these calls do nothing until sdkInit runs again.
     */
    internal var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    // 密钥（阿里云sdk使用）
    private var secretInfo: String? = null

    // sdk拉起页面 标识
    internal var showAuthUi = false
    /**
     * Cached so that repeated showAgreementDialog calls reuse one dialog instead of building a new
     * one each time.
     */
    private var agreeDialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Logs the action extra from both the launching intent and the saved state.
        SimpleLogUtils.e("TTT", "intent.extras: ${intent.extras?.getString("action")}")
        SimpleLogUtils.e("TTT", "savedInstanceState: ${savedInstanceState?.getString("action")}")
        // The "login.lost.action" extra means the screen was opened because an earlier login was
        // lost, so the user gets a long toast explaining why.
        intent.extras?.let { bundle ->
            bundle.getString("action")?.let { action ->
                if (action == "login.lost.action") {
                    showToastLong(getString(R.string.login_lost_tip))
                }
            }
        }

        setSupportActionBar(binding?.toolbar)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        // The status bar is made transparent above, so the toolbar is padded down by the status
        // bar height to keep it out from under the bar.
        binding?.toolbar?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // Built from the whole graph, so only the graph's start destination is treated as
        // top-level and shows no up arrow. The fallback returns false, so navigating up from there
        // does nothing.
        val config = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        binding?.toolbar?.setupWithNavController(navController, config)
        // Starts one-tap login only after the navigation host exists, so the fragment screens are
        // ready behind the SDK page.
        sdkInit()
        // Push is closed while on the login screen. In this class it is started again only when
        // the user accepts the agreement.
        PushHelper.closePush()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the SDK helper so that it does not keep the listener or UI
        // config of a destroyed screen.
        clearOnekeyLogin()
    }

    /**
     * Removes the custom views, listeners and UI config from the helper before dropping both
     * references. A later sdkInit call would then rebuild the listener, the helper and the UI from
     * scratch.
     */
    internal fun clearOnekeyLogin() {
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper?.removeAuthRegisterViewConfig()
        mPhoneNumberAuthHelper?.setAuthListener(null)
        mPhoneNumberAuthHelper?.setAuthUIConfig(null)
        mPhoneNumberAuthHelper?.setUIClickListener(null)
        mTokenResultListener = null
        mPhoneNumberAuthHelper = null
    }

    override fun onBackPressed() {
        // navigateUp returns false at the start destination. In that case the user is sent to the
        // home screen instead of finishing this activity.
        if (!navController.navigateUp()) {
            ActivityUtils.startHomeActivity()
        }
    }

    /////////////////////// one key login ↓ ////////////////////////
    fun showAgreementDialog() {
        // This flag is persisted. Once the user accepts, the dialog is never shown again.
        val isAgreeProtocol = viewModel.kvUtils.getBoolean("is_agree_protocol_key", false)
        if (isAgreeProtocol) return
        // Waits 500 ms and then attaches the dialog to whichever activity is on top. This can be
        // the SDK's auth page when it is showing.
        lifecycleScope.launchWhenCreated {
            delay(500L)
            if (agreeDialog == null) {
                val alert = ActivityUtils.getTopActivity()
                SimpleLogUtils.d("TTT", alert?.localClassName)
                // The four callbacks are, in order: accept, decline (exits the app), open the user
                // agreement, and open the privacy policy.
                agreeDialog = DialogUtils.agreeProtocolDialog(alert, { dialog ->
                    agreeDialog?.dismiss()
                    viewModel.kvUtils.putBoolean("is_agree_protocol_key", true)
                    // On acceptance, the flag is saved and push is initialised on a new background
                    // thread.
                    Thread {
                        PushHelper.init(applicationContext)
                    }.start()

                }, {
                    AppUtils.exitApp()
                }, {
                    openAgreementPage(
                        getString(R.string.register_user_agreement),
                        "https://agreements.example/agreement/parentalAgreement.html"
                    )
                }, {
                    openAgreementPage(
                        getString(R.string.register_user_privacy_policy),
                        "https://agreements.example/agreement/userPrivacyPolicy.html"
                    )
                })
            }
            // Called on every pass, so a dialog that was dismissed earlier is shown again.
            agreeDialog?.show()
        }
    }

    /**
     * WebActivity reads the page title from "title" and the page address from "content_url".
     */
    internal fun openAgreementPage(title: String, url: String) {
        startActivity(Intent(this, WebActivity::class.java).apply {
            putExtra("title", title)
            putExtra("content_url", url)
        })
    }

    /**
     * Sets RESULT_OK for any caller that started this screen for a result, then finishes so that
     * back does not return here.
     */
    fun toMainPage() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
		setResult(RESULT_OK)
        finish()
    }

    private fun sdkInit() {
        showLoading()
        if (secretInfo.isNullOrBlank()) {
            // Decrypted only once per activity instance and cached in secretInfo. A hex-encoded
            // resource is decrypted with AES/ECB/PKCS5Padding, using the bytes of another resource
            // as the key, and the result is decoded with the platform default charset.
            val encryptData = getString(R.string.aliyun_one_login_app_key)
            val key = getString(R.string.one_login_key)
            secretInfo = String(
                EncryptUtils.decryptHexStringAES(
                    encryptData,
                    key.toByteArray(),
                    "AES/ECB/PKCS5Padding",
                    null
                ),
                Charset.defaultCharset()
            )
        }

        /**
         * 获取授权登录Token的监听器
         */
        if (mTokenResultListener == null) {
            // Both callbacks arrive with a JSON string. They hide the activity's loading view and
            // the SDK's loading view before parsing, and any parse error is only printed.
            mTokenResultListener = object : TokenResultListener {
                override fun onTokenSuccess(ret: String) {
                    hideLoading()
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    try {
                        val tokenRet = TokenRet.fromJson(ret)
                        // When the auth page has opened, showAuthUi records that the SDK page is
                        // on screen. The agreement dialog then appears over it if the agreement is
                        // still unaccepted.
                        if ("600001" == tokenRet.code) { //唤起授权页成功
                            SimpleLogUtils.d("LoginActivity", "onTokenSuccess：$ret")
                            showAuthUi = true
                            showAgreementDialog()
                        }
                        // A successful token goes to getResultWithToken, which handles both blank
                        // and real tokens.
                        if ("600000" == tokenRet.code) { //获取token成功
                            SimpleLogUtils.i("LoginActivity", "get token success")
                            getResultWithToken(tokenRet.token)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(ret: String) {
                    SimpleLogUtils.e("LoginActivity", "get token fail：$ret")
                    hideLoading()
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    try {
                        val tokenRet = TokenRet.fromJson(ret)
                        // If the user backed out of the auth page, the flag is reset and the
                        // listener detached so that no further callbacks arrive, and then the
                        // agreement dialog is offered.
                        if ("700000" == tokenRet?.code) { //点击返回，用户取消免密登录授权
                            showAuthUi = false
                            mPhoneNumberAuthHelper?.setAuthListener(null)

                            showAgreementDialog()
                        } else {
                            // Other failures depend on showAuthUi. While the auth page is visible,
                            // only the SDK's message is shown and the page stays. Otherwise the
                            // page is closed, the listener detached and the agreement dialog
                            // offered.
                            if (showAuthUi) {
                                showToastShort(tokenRet?.msg)
                            } else {
                                finishAuthActivity()
                                mPhoneNumberAuthHelper?.setAuthListener(null)

                                showAgreementDialog()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }


        /*
         * 从缓存中获取SDK管理
         */
        if (mPhoneNumberAuthHelper == null) {
            // The helper is configured only the first time it is created in this instance. The
            // key, the logging switch and the UI are applied once, before any token request below.
            mPhoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(application, mTokenResultListener)
            /**
             * 在调用getLoginToken之前，传入营运商秘钥
             */
            mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(false)
            // secretInfo has already been decrypted at the top of sdkInit, so it is non-blank here
            // unless decryption produced an empty string.
            mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
            initOneKeyLoginUI()
        }

        //判断环境是否有开启网络（2：一键登录）
        mPhoneNumberAuthHelper?.checkEnvAvailable(2)
        //拉起授权页面
        mPhoneNumberAuthHelper?.getLoginToken(this, 5000)

    }

    /**
     * Registers the click handler for the SDK's auth page and replaces the page's look with the
     * builder configuration below.
     */
    private fun initOneKeyLoginUI() {
        /**
         * 授权页点击事件的监听器
         */
        mPhoneNumberAuthHelper?.setUIClickListener { code, context, jsonObj ->
            val jsonObject = try {
                // An empty payload gives null, and a malformed payload gives an empty object,
                // whose optBoolean and optString calls return false and "".
                if (!TextUtils.isEmpty(jsonObj)) {
                    JSONObject(jsonObj)
                } else {
                    null
                }
            } catch (e: JSONException) {
                JSONObject()
            }
            when (code) {
                "700000" -> {//返回按钮的点击事件回调
                    // Back and "switch login method" both detach the listener and close the SDK
                    // page, leaving the activity's own fragment screens.
                    mPhoneNumberAuthHelper?.setAuthListener(null)
                    finishAuthActivity()
                }
                "700001" -> { //切换到其它登录方式后的点击事件回调
                    mPhoneNumberAuthHelper?.setAuthListener(null)
                    showToastShort("切换到短信登录方式")
                    finishAuthActivity()
                }
                "700002" -> { //登录按钮的点击事件回调
                    // If the terms box is unchecked, a toast is shown and the handler returns.
                    // When the box is checked, nothing else is done here.
                    if (!jsonObject!!.optBoolean("isChecked")) {
                        showToastShort("同意服务条款才可以登录")
                        return@setUIClickListener
                    }
                }
                "700003" -> { //checkbox选择框的点击事件回调
                    SimpleLogUtils.e(
                        "LoginActivity",
                        "checkbox ${jsonObject!!.optBoolean("isChecked")}"
                    )
                }
                "700004" -> { //协议点击后的点击事件回调
                    SimpleLogUtils.e(
                        "LoginActivity",
                        "click protocol：name: ${jsonObject!!.optString("name")}, url: ${
                            jsonObject.optString("url")
                        }"
                    )
                }
                else -> {

                }
            }
        }

        /** 移除自定义模块 */
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        // Clearing the custom modules leaves only the builder settings below to shape the page.
        mPhoneNumberAuthHelper?.removeAuthRegisterViewConfig()

        /**
         * 自定义授权页面样式
         */
        val version = Build.VERSION.SDK_INT
        // Logo width, height and vertical offset, passed to the builder below.
        val width = 68
        val height = 68
        val offset = 78
        // API level 26 gets SCREEN_ORIENTATION_BEHIND; every other level locks the page to sensor
        // portrait.
        val mScreenOrientation = if (version == 26) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        mPhoneNumberAuthHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户注册及服务协议》", "https://agreements.example/agreement/parentalAgreement.html")
                .setAppPrivacyTwo("《用户隐私政策》", "https://agreements.example/agreement/userPrivacyPolicy.html")
                .setPrivacyBefore("同意")
                .setPrivacyEnd("")
                .setUncheckedImgPath("ic_unchecked") //非选中状态的checkbox图片
                .setCheckedImgPath("ic_checked") //选中状态的checkbox图片
                .setPrivacyOffsetY(549) // 协议隐私条款的栏目位置
                .setAppPrivacyColor(Color.parseColor("#818588"), Color.parseColor("#3B6C8D"))
                .setSwitchAccHidden(false) //是否隐藏切换其他登录方式
                .setSwitchAccText("其他号码登录")
                .setSwitchAccTextColor(Color.parseColor("#818588"))
                .setSwitchAccTextSizeDp(13)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.WHITE) //导航栏背景颜色
                .setStatusBarColor(Color.WHITE) // 状态栏背景颜色
                .setWebViewStatusBarColor(Color.WHITE) //协议页状态栏的颜色
                .setWebNavColor(Color.WHITE) //协议页标题栏的颜色
                .setWebNavTextColor(Color.parseColor("#424C54")) //协议页标题栏标题文字的颜色
                .setWebNavReturnImgPath("ic_back") //协议页标题栏返回按键图片
                .setLightColor(true) //协议页背景 是否明亮模式
                .setWebNavTextSizeDp(20) //协议页标题栏标题文字的大小
                .setAuthPageActIn("slide_left_in", "slide_left_out")
                .setAuthPageActOut("slide_left_in", "slide_left_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setNavReturnHidden(true)
                .setLogoWidth(width)
                .setLogoHeight(height)
                .setLogoOffsetY(offset)//logo的栏目位置
                .setLogBtnText(getString(R.string.local_number_login))
                .setPageBackgroundPath("page_background_color")
                .setSloganText(getString(R.string.app_name))
                .setSloganTextSizeDp(23)
                .setSloganTextColor(Color.parseColor("#424C54"))
                .setSloganOffsetY(159) //标题栏的栏目位置
                .setNumberColor(Color.parseColor("#424C54")) //手机号文字的颜色
                .setNumberSizeDp(19) //手机号文字的大小
                .setNumFieldOffsetY(221) //手机号文字的栏目位置
                .setLogoImgPath("ic_logo")
                .setLogBtnBackgroundPath("blue_btn_selector_r24")
                .setLogBtnHeight(48)
                .setLogBtnMarginLeftAndRight(30)
                .setLogBtnOffsetY(268) //一键登录按钮的栏目位置
                .setScreenOrientation(mScreenOrientation)
                .create()
        )
    }

    /**
     * A blank token closes the SDK page and resets showAuthUi without calling the server.
     */
    private fun getResultWithToken(token: String?) {
        if (token.isNullOrBlank()) {
            mPhoneNumberAuthHelper?.setAuthListener(null)
            finishAuthActivity()
            showAuthUi = false
        } else {
            // The view model's LiveData is observed with this activity as owner. handleResult
            // routes each emission either to the success block or to the error block.
            viewModel.localNumberLogin(token).observe(this) {
                handleResult(it, success = { result ->
                    result.data?.token?.let { token ->
                        UserToken.setToken(token)
                    }
                    result.data?.parentId?.let { parentId ->
                        UserToken.setParentId(parentId)
                    }

                    mPhoneNumberAuthHelper?.setAuthListener(null)
					setResult(RESULT_OK)
                    finish()
                    finishAuthActivity()
                    showAuthUi = false
                    clearOnekeyLogin()
                    startActivity(Intent(this, MainActivity::class.java))
                }, error = {
                    when(it.code) {
                        // Error 202014 gets a fixed message asking the user to choose another
                        // login method. Any other error shows its message only when that message
                        // is non-blank.
                        202014 -> showToastShort("服务器获取手机号失败，请选择其他方式登录")
                        else -> if (!it.message.isNullOrBlank()) { showToastShort(it.message) }
                    }
                })
            }
        }
    }

    /**
     * Closes the SDK's auth page. It is internal so that code elsewhere in the module can also
     * dismiss it.
     */
    internal fun finishAuthActivity() {
        mPhoneNumberAuthHelper?.quitLoginPage()
    }

    /////////////////////// one key login ↑ ////////////////////////
}
