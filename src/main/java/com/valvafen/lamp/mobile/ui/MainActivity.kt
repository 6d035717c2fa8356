/*
 * Hosts the app's main navigation screen. It wires a bottom navigation bar and a toolbar to a
 * NavController, shows or hides them for each destination, and makes sure a user is logged in
 * before it loads user data, starts the message service and reports the app version and device
 * token. Login is checked on creation and again on every new intent, and both a successful login
 * result and an existing login lead to the same setup path. Two receivers are registered in
 * onCreate and removed in onDestroy: one handles a local lost-login broadcast by clearing the
 * session and returning to LoginActivity, and the other handles notification clicks by bringing
 * the app forward and possibly showing an authorization dialog. The notification path uses
 * MessageService's current child id and type as a guard against showing the same request twice.
 */
package com.valvafen.lamp.mobile.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.base.BaseActivity
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.constant.MsgConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.StatusMsg
import com.valvafen.lamp.mobile.data.repository.CallViewModel
import com.valvafen.lamp.mobile.databinding.ActivityMainBinding
import com.valvafen.lamp.mobile.report.ReportManager
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.ui.splash.SplashActivity
import com.valvafen.lamp.mobile.umeng.PushHelper
import com.valvafen.lamp.mobile.utils.DialogUtils
import com.valvafen.lamp.mobile.utils.MessageUtils
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.util.SimpleLogUtils
import com.umeng.message.PushAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Nullable so onDestroy can drop the view tree; every use goes through ?. so callbacks that
     * arrive after destruction do nothing.
     */
    var binding: ActivityMainBinding? = null
    var beginDate: Long = 0
    /**
     * Set on the first lost-login broadcast and never cleared, so repeated broadcasts before this
     * activity finishes clear the session and open LoginActivity only once.
     */
    private var reLogin = false
    /**
     * Assigned in initBn; initDestinationListener and onSupportNavigateUp read it, so both must
     * run after initBn.
     */
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: MainViewModel by viewModels()
    val callViewModel: CallViewModel by viewModels()
    /**
     * Created and registered in onCreate and unregistered in onDestroy; being lateinit, onDestroy
     * relies on onCreate having reached these assignments.
     */
    private lateinit var reLoginBroadcastReceiver: ReLoginBroadcastReceiver
    private lateinit var notifyBroadcastReceiver: NotifyBroadcastReceiver
    private var notifyId: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        // The order matters: initBn assigns navController, which initDestinationListener needs, so
        // swapping the two calls throws an uninitialized-property error.
        initBn()
        initBar()
        initDestinationListener()
        initData()

        checkLoginStatus()
        //登录失效广播
        reLoginBroadcastReceiver = ReLoginBroadcastReceiver()
        // Registered with the in-process LocalBroadcastManager, so only broadcasts sent through
        // that same manager trigger a re-login.
        LocalBroadcastManager.getInstance(this).registerReceiver(reLoginBroadcastReceiver, IntentFilter("login.lost.action"))
        //通知广播
        notifyBroadcastReceiver = NotifyBroadcastReceiver()
        // Registered as not exported, so notification-click broadcasts from other apps are not
        // delivered to this receiver.
        ContextCompat.registerReceiver(
            this,
            notifyBroadcastReceiver,
            IntentFilter("notify.click.action"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        registerPhoneStateListener()
        // The push agent's start hook runs only once the stored agreement flag is true; a missing
        // key counts as false.
        if (KVUtils.getInstance().getBoolean("is_agree_protocol_key", false)){
            PushAgent.getInstance(this).onAppStart()
        }
    }

    private fun initSubMsg() {
        MessageService.startService(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent re-runs the login check, so a login lost and restored while this
        // activity stays alive goes through the setup path again.
        checkLoginStatus()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each receiver is removed from the same registry it was added to in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reLoginBroadcastReceiver)
        unregisterReceiver(notifyBroadcastReceiver)
        binding = null
    }

    private fun checkLoginStatus() {
        // Without a login, LoginActivity is launched and the rest waits for its result: RESULT_OK
        // runs the same setup as the logged-in branch, and any other result, such as backing out,
        // closes this activity.
        if (!checkLogin()) {
            startActivityForResult(Intent(this, LoginActivity::class.java), false) {
                if (it.resultCode == Activity.RESULT_OK) {
                    initLoginInfo()
                    PushHelper.openPush()
                    checkNotificationAndAlert()
                } else {
                    finish()
                }
            }
        } else {
            initLoginInfo()
            PushHelper.openPush()
            checkNotificationAndAlert()
        }
    }

    /**
     * Runs two independent checks: overlay permission on API 23 and up, where
     * Settings.canDrawOverlays exists, and notifications on all versions; when both are missing,
     * two dialogs are shown, each leading to a settings page.
     */
    private fun checkNotificationAndAlert(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                val dialog = DialogUtils.simpleDialog(this, R.string.permission_set, R.string.open_system_alert_tip,R.string.cancel, R.string.go_setting, {
                    AppUtils.launchAppDetailsSettings()
                }, false)
                dialog.show()
            }
        }
        val compat = NotificationManagerCompat.from(this)
        if (!compat.areNotificationsEnabled()){
            val dialog = DialogUtils.simpleDialog(this, R.string.permission_set, R.string.open_notification_tip, R.string.cancel, R.string.go_setting, {
                openNotificationSetPage()
            }, false)
            dialog.show()
        }
    }


    private fun openNotificationSetPage() {
        // On API 26 and up this opens the app's notification settings page; if that launch throws,
        // or on older versions, it falls back to the general app details page.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                startActivity(intent)
            }catch (e: Exception){
                SimpleLogUtils.e(TAG, e.message)
                AppUtils.launchAppDetailsSettings()
            }
        }else{
            AppUtils.launchAppDetailsSettings()
        }

    }



    private fun initLoginInfo(){
        initSubMsg()
        viewModel.getUserInfo()
        binding?.apply {
            // Selecting the first bottom menu item returns the user to the first tab after each
            // login.
            mainBottomNav.menu.getItem(0).run {
                mainBottomNav.selectedItemId = this.itemId
            }
        }
        ReportManager.reportAppVersion()
        // The device token is read from the key-value store with a null default, so a token that
        // was never saved is passed on as null.
        ReportManager.reportDeviceToken(KVUtils.getInstance().getString("device_token", null))
    }

    private fun initData() {

    }


    private fun initBn() {
        binding?.apply {
            mainBottomNav.itemIconTintList = null
            navController = findNavController(R.id.main_navigation)
            // home_nav and mine_nav are top-level destinations, so the toolbar shows no up arrow
            // there; the fallback returns false, so an up press that cannot pop the back stack
            // reports that it was not handled.
            val appBarConfiguration = AppBarConfiguration.Builder(
                setOf(
                    R.id.home_nav,
                    R.id.mine_nav
                )
            )
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()

            appBarConfiguration.let {
                this@MainActivity.appBarConfiguration = it
            }
            this@MainActivity.setupActionBarWithNavController(navController, appBarConfiguration)
            mainBottomNav.setupWithNavController(navController)
        }


    }

    private fun initBar() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        binding?.apply {
            toolbar.apply {
                // The status bar is made transparent above, so the toolbar is padded down by the
                // status bar height to keep its content below it.
                setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
                setNavigationOnClickListener {
                    // The toolbar back arrow goes through onBackPressed, so it behaves like the
                    // system back button rather than navigateUp.
                    onBackPressed()
                }
                setNavigationIcon(R.drawable.ic_back)
            }
        }
    }


    private fun initDestinationListener() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding?.apply {
                // There are three layouts: full-screen pages hide both bars, the two tab roots
                // show only the bottom bar, and any other destination shows only the toolbar. For
                // example, messageFragment hides both, nav_mine shows the bottom bar, and an
                // unlisted page shows the toolbar with its back arrow.
                when (destination.id) {
                    R.id.scannerFragment,
                    R.id.addWork,
                    R.id.addWorkDialog,
                    R.id.modifyNickname2,
                    R.id.modifyNickname3,
                    R.id.devicesManageFragment,
                    R.id.attention,
                    R.id.messageFragment -> {
                        mainBottomNav.visibility = View.GONE
                        toolbar.visibility = View.GONE
                    }
                    R.id.nav_home,
                    R.id.nav_mine -> {
                        mainBottomNav.visibility = View.VISIBLE
                        toolbar.visibility = View.GONE
                    }
                    else -> {
                        mainBottomNav.visibility = View.GONE
                        toolbar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Uses the configuration built in initBn, so pressing up on a top-level destination does
        // not navigate.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground resets the refuse flag and sets the phone state back to
        // free.
        MsgConst.IS_RECEIVER_REFUSE = false
        Message.setPhoneState("free")
    }

    private fun registerPhoneStateListener() {
    }

    inner class ReLoginBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "login.lost.action") {
                    if (!reLogin) {
                        reLogin = true
                        // The in-memory session is cleared and the stored child position and app
                        // version key are removed before other activities finish, so LoginActivity
                        // starts with no leftover user data.
                        UserToken.token = ""
                        UserToken.userInfo = null
                        UserToken.parentId = ""
                        UserToken.currentChild = null
                        KVUtils.getInstance().removeValueForKey(MainViewModel.CURRENT_CHILD_POS)
                        KVUtils.getInstance().removeValueForKey("up_app_version_key")
                        // Finishing every other activity and then this one leaves LoginActivity as
                        // the only screen; the broadcast action goes along as an extra.
                        ActivityUtils.finishOtherActivities(MainActivity::class.java)
                        MessageService.stopService(this@MainActivity)
                        val bundle = Bundle()
                        bundle.putString("action", intent.action)
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Nested rather than inner, so it holds no reference to MainActivity and reaches shared state
     * only through MessageService and the top activity.
     */
    class NotifyBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "notify.click.action") {
                    val msgType = intent.getStringExtra("msgType")
                    val msgContent = intent.getStringExtra("msgContent")
                    when (msgType) {
                        "requestAuthorization" -> {
                            // The JSON payload is parsed into a StatusMsg; status2 is a copy whose
                            // msg is rewritten with the parent name and the request name, and it
                            // is what the acknowledgement sends back.
                            val status = GsonUtils.fromJson(msgContent, StatusMsg::class.java)
                            val status2 = status.copy(msg = "${MessageUtils.getParentName()}同意了你${MessageUtils.getRequestName(status.type)}的权限请求!")
                            // If a request with the stored child id and type is already on screen,
                            // the click only brings the app forward and no second dialog opens;
                            // showAckDialog's dismiss listener resets these fields to -1 and an
                            // empty id so the next request gets through.
                            if (MessageService.currentChildId == status.childId && MessageService.currentType == status.type){
                                if (!AppUtils.isAppForeground()) {
                                    if (context != null){
                                        val intent2 = Intent(
                                            context,
                                            SplashActivity::class.java
                                        )
                                        // The new-task flag lets SplashActivity start from the
                                        // receiver's context even when that context is not an
                                        // activity.
                                        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(intent2)
                                    }
                                }
                                return
                            }
                            // Recording the child id and type before the dialog shows makes a
                            // repeated click for the same request hit the early return above.
                            MessageService.currentType = status.type
                            MessageService.currentChildId = status.childId
                            if (!AppUtils.isAppForeground()) {
                                if (context != null){
                                    val intent2 = Intent(context, SplashActivity::class.java)
                                    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent2)
                                }
                                // The dialog is posted to the main thread 800 ms later so that
                                // SplashActivity can come to the front before the dialog looks up
                                // the top activity; without the wait the dialog may attach to an
                                // activity that is going away.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    showAckDialog(status, status2)
                                }, 800)
                            } else {
                                showAckDialog(status, status2)
                            }
                        }
                        else -> {
                            // Every other message type only brings the app forward when it is in
                            // the background; nothing else is shown.
                            if (!AppUtils.isAppForeground()) {
                                if (context != null){
                                    val intent2 =
                                        Intent(context, SplashActivity::class.java)
                                    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent2)
                                }
                            }
                        }
                    }

                }
            }
        }

        private fun showAckDialog(status: StatusMsg, status2: StatusMsg) {
            // The dialog attaches to whichever activity is on top at that moment; confirming sends
            // a requestAuthorizationAck carrying status2 to the requesting child, while the cancel
            // button has no action attached.
            DialogUtils.simpleDialog(ActivityUtils.getTopActivity(), "授权请求", status.msg, "取消授权", "同意授权", {
                MessageService.sendMessage(
                    "requestAuthorizationAck",
                    GsonUtils.toJson(status2),
                    status.childId
                )
            }, null, true, false).apply {
                // Any dismissal clears the guard, so a later request for the same child and type
                // can open a new dialog.
                setOnDismissListener {
                    MessageService.currentType = -1
                    MessageService.currentChildId = ""
                }
                show()
            }
        }
    }
}
