/*
 * Robolectric tests of the account flows against the shared stub servers. They check both the
 * app's state (UserToken, the key-value store, finishing screens) and what the backend holds. Each
 * test seeds a session with signedOut or signedInFamily. It waits with idleUntil, which alternates
 * looper time with real sleep so replies from other threads can land. Because startedIntent
 * empties Robolectric's list on every call, each lookup sees only activities started since the
 * previous one.
 */
package com.valvafen.lamp.mobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.ui.setting.SettingActivity
import com.valvafen.lamp.mobile.ui.setting.WebActivity
import com.valvafen.mvvm.data.local.KVUtils
import com.valvafen.mvvm.data.network.HttpManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ComponentController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** First-run agreement, one-key and SMS login, agreement pages, forced re-login, logout. */
class AccountTest : AppTest() {

    /**
     * Consent false makes the agreement dialog appear. Removing device_token lets the last
     * assertion show that accepting is what registers for push.
     */
    @Test
    fun firstRunAgreementDeclineLeavesAcceptStartsPush() {
        signedOut(agreed = false)
        kv.removeValueForKey("device_token")
        val first = openLogin()
        // Declining exits the process. exitStatus turns System.exit into a thrown
        // SecurityException, so the test survives and sees status 0.
        assertEquals(0, exitStatus { agreementDialog(null).findViewById<View>(R.id.cancel_btn)!!.performClick() })
        assertTrue(first.isFinishing)
        assertFalse(kv.getBoolean("is_agree_protocol_key", false))

        val login = openLogin()
        // The dialog declined above is passed as before, so the wait accepts only the new screen's
        // dialog.
        val dialog = agreementDialog(ShadowDialog.getLatestDialog())
        clickLink(dialog.findViewById(R.id.content_tv)!!, "《用户隐私政策》")
        val page = startedIntent(WebActivity::class.java)!!
        assertEquals(login.getString(R.string.register_user_privacy_policy), page.getStringExtra("title"))
        val web = Launch.start(page)
        assertEquals("https://agreements.example/agreement/userPrivacyPolicy.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertNotNull(web.findViewById<Toolbar>(R.id.toolbar).navigationIcon)

        dialog.findViewById<View>(R.id.ok_btn)!!.performClick()
        assertTrue(kv.getBoolean("is_agree_protocol_key", false))
        // Push registration ends asynchronously, so the token is polled for rather than read once.
        assertTrue(idleUntil { !kv.getString("device_token", null).isNullOrEmpty() })
    }

    @Test
    fun oneKeyLoginWithTheSimsNumber() {
        signedOut(agreed = true)
        val phone = newPhone()
        // The property is JVM-wide, so finally clears it even when an assertion fails.
        System.setProperty("lamp.onekey.phone", phone)
        try {
            val login = openLogin()
            Launch.start(waitStarted(MainActivity::class.java))
            assertTrue(login.isFinishing)
            assertEquals(servers.backend.parent(phone), UserToken.parentId)
            assertTrue(UserToken.isLogin())
            assertNull(startedIntent(LoginActivity::class.java))
        } finally {
            System.clearProperty("lamp.onekey.phone")
        }
    }

    @Test
    fun smsCodeLogin() {
        val phone = newPhone()
        val login = toCodeScreen(phone)
        // The code is read back from the stub backend, and entering it is enough: no submit click
        // follows.
        login.findViewById<EditText>(R.id.code_input_v)!!.setText(servers.backend.smsCode(phone))
        waitStarted(MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals(servers.backend.parent(phone), UserToken.parentId)
        assertTrue(UserToken.isLogin())
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessageAndStays() {
        val phone = newPhone()
        val login = toCodeScreen(phone)
        // Adds one and wraps at 10000, so the code stays four digits yet never matches: 0412
        // becomes 0413, and 9999 becomes 0000.
        val wrong = "%04d".format((servers.backend.smsCode(phone)!!.toInt() + 1) % 10000)
        login.findViewById<EditText>(R.id.code_input_v)!!.setText(wrong)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" })
        assertEquals(R.id.codeInputFragment, login.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse(login.isFinishing)
        assertFalse(UserToken.isLogin())
    }

    @Test
    fun agreementPageFromTheLoginScreen() {
        signedOut(agreed = true)
        val login = openLogin() as LoginActivity
        val title = login.getString(R.string.register_user_agreement)
        clickLink(login.findViewById(R.id.agreement_link_tv)!!, title)
        idle()
        val nav = login.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.agreementFragment, nav.currentDestination?.id)
        // The agreement opens as a fragment inside LoginActivity, which puts the page title on its
        // own toolbar.
        assertEquals(title, login.binding!!.toolbar.title)
        assertEquals("https://docs.example/agreement/parentalAgreement.html",
            shadowOf(login.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        login.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.mobileInputFragment, nav.currentDestination?.id)
    }

    @Test
    fun lostSessionOpensLoginWithTheNotice() {
        // a response with the session-lost code: MainActivity's receiver clears the session
        signedInFamily()
        // Revoking on the backend leaves the local token in place, so only the app's next
        // authenticated call can discover the loss.
        revoke(UserToken.token)
        assertLoginLost(Launch.next(Launch.fromLauncher()))

        // a lamp message while the session is gone: MessageService checks the login first
        val family = signedInFamily()
        val main = openMain()
        MessageSubject.isSubscribeMsg = false // as in a new process: an earlier test's subscription is another parent's
        // Robolectric only records the service the app asked to start. It is built from that very
        // intent and kept in services for destroyServices.
        services += Robolectric.buildService(MessageService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        settle() // the screens' own calls are answered, so only the message can find the session gone
        assertNull(startedIntent(LoginActivity::class.java))
        revoke(UserToken.token)
        var turn = 0
        // Runs for up to 10 s of real time. On the first poll and every 25th after, the lamp sends
        // a sitting-position error, so messages keep arriving until one makes the app clear the
        // session.
        assertTrue(idleUntil(10000) { if (turn++ % 25 == 0) family.lamp.sittingPositionError(); !UserToken.isLogin() })
        assertLoginLost(main)
    }

    @Test
    fun logoutFromSettingsAndTheDeletionPage() {
        signedInFamily()
        val token = UserToken.token
        val main = openMain()
        main.findViewById<View>(R.id.mine_nav)!!.performClick()
        idle()
        main.findViewById<View>(R.id.setting)!!.performClick()
        val settings = Launch.start(startedIntent(SettingActivity::class.java)!!) as SettingActivity
        val nav = settings.findNavController(R.id.nav_host_fragment)

        // The logout row leads to the deletion page. Its support contact is rendered by Compose
        // and found through the semantics tree.
        settings.findViewById<View>(R.id.app_logout)!!.performClick()
        idle()
        assertEquals(R.id.logOutFrC, nav.currentDestination?.id)
        assertTrue(composeTexts(settings.window.decorView).contains("support@mail.example"))
        settings.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.settingFragment, nav.currentDestination?.id)

        settings.findViewById<View>(R.id.exit_btn)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn)!!.performClick()
        // A plain logout starts LoginActivity without the action extra that a lost session sets.
        assertNull(waitStarted(LoginActivity::class.java).getStringExtra("action"))
        assertTrue(settings.isFinishing)
        assertFalse(UserToken.isLogin())
        assertFalse(MessageSubject.isSubscribeMsg)
        // The old token is checked directly against the backend, so the test covers the server
        // side of logout as well as the local state.
        assertTrue(api("GET", "lamp/terminal/app/user/1/login/status/verification", token).contains("2101001001"))
    }

    // ---------------------------------------------------------------- helpers

    private val kv get() = KVUtils.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()
    private val services = mutableListOf<ComponentController<*, *>>()

    /** Ends the services the test started, as Android does when the process goes (AppTest ends its screens). */
    @After
    fun destroyServices() {
        // Each destroy runs on its own, so one service that fails to stop neither keeps the others
        // alive nor hides the test's result.
        services.forEach { runCatching { it.destroy() } }
    }

    /**
     * Clears the in-memory session and sets the consent flag, so the next launch reaches login
     * with or without the agreement dialog.
     */
    private fun signedOut(agreed: Boolean) {
        UserToken.token = ""
        UserToken.parentId = ""
        kv.putBoolean("is_agree_protocol_key", agreed)
    }

    /**
     * Builds 136 plus a counter padded to eight digits: 42 gives 13600000042. The nanoTime seed
     * varies the numbers between runs against the same servers.
     */
    private fun newPhone() = "136%08d".format(phones.incrementAndGet())


    /** Launcher → SplashActivity → MainActivity; then the list of started activities is emptied. */
    private fun openMain(): Activity = Launch.next(Launch.fromLauncher()).also { startedIntent(Activity::class.java) }

    /** Launcher → SplashActivity → MainActivity → LoginActivity, as a user who is not signed in sees it. */
    private fun openLogin(): Activity = Launch.next(openMain())

    private fun toCodeScreen(phone: String): LoginActivity {
        signedOut(agreed = true)
        val login = openLogin() as LoginActivity
        settle() // a new user is not told that a login was lost, and the login screen stays
        assertNull(login.intent.getStringExtra("action"))
        assertFalse(login.isFinishing)
        login.findViewById<EditText>(R.id.mobile_et)!!.setText(phone)
        login.findViewById<CheckBox>(R.id.agreement_cb)!!.isChecked = true
        login.findViewById<View>(R.id.get_code_btn)!!.performClick()
        // The code step is reached only after the backend answered the send request, so the code
        // can be read right after.
        assertTrue(idleUntil { login.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.codeInputFragment })
        assertNotNull(servers.backend.smsCode(phone))
        return login
    }

    private fun assertLoginLost(main: Activity) {
        // The app starts LoginActivity by itself. The test then launches it by hand, since
        // Robolectric only records the start.
        val intent = waitStarted(LoginActivity::class.java)
        // Toasts are cleared first, so the lost-session tip checked below must come from this
        // login screen.
        ShadowToast.reset()
        val login = Launch.start(intent)
        assertEquals("login.lost.action", login.intent.getStringExtra("action"))
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_lost_tip)))
        assertTrue(idleUntil { main.isFinishing })
        assertFalse(UserToken.isLogin())
        assertEquals("", UserToken.parentId)
    }

    /** The consent dialog that LoginActivity shows half a second after one-key login gives up. */
    private fun agreementDialog(before: Dialog?): Dialog {
        // Matches on identity with before and on the ok button's label, so an earlier or unrelated
        // dialog is never returned.
        assertTrue(idleUntil {
            val d = ShadowDialog.getLatestDialog()
            d != null && d !== before && d.isShowing && d.findViewById<TextView>(R.id.ok_btn)?.text.toString() == "同意"
        })
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Finds the label's first occurrence and clicks the one ClickableSpan over it. single fails
     * the test if none or several overlap.
     */
    private fun clickLink(tv: TextView, label: String) {
        val text = tv.text as Spanned
        val start = text.indexOf(label)
        text.getSpans(start, start + label.length, ClickableSpan::class.java).single().onClick(tv)
    }

    /** The last activity started of this class, taking every started intent off the list. */
    private fun startedIntent(cls: Class<*>): Intent? {
        val shadow = shadowOf(app)
        // The list comes newest first, so firstOrNull picks the latest start of that class, and
        // older matches are dropped with the rest.
        return generateSequence { shadow.nextStartedActivity }.toList().firstOrNull { it.component?.className == cls.name }
    }

    private fun waitStarted(cls: Class<*>): Intent {
        var intent: Intent? = null
        assertTrue("${cls.simpleName} not started", idleUntil { intent = startedIntent(cls); intent != null })
        return intent!!
    }

    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /** Idles until no HTTP call has run for ten turns. */
    private fun settle() {
        var quiet = 0
        // Counts consecutive polls with no running call on the app's shared OkHttp client. Any
        // running call resets the count, and eleven quiet polls in a row end the wait.
        assertTrue(idleUntil { quiet = if (HttpManager.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet > 10 })
    }

    /** Idles the main looper (its clock 20 ms a turn) until [done], for up to [timeoutMs] of real time. */
    private fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each turn advances looper time by 20 ms, then sleeps 20 ms of real time so HTTP and
            // MQTT threads can post results. The default five seconds allow at most about 125
            // turns.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        // A timeout returns false instead of throwing, which leaves the failure message to the
        // caller's assertTrue.
        return false
    }

    /** Runs [action] with System.exit blocked; returns the status it asked for, or null. */
    @Suppress("DEPRECATION")
    private fun exitStatus(action: () -> Unit): Int? {
        var status: Int? = null
        // Permits every check except exit, which records the status and throws to stop System.exit
        // from ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(s: Int) {
                status = s
                throw SecurityException("exit $s")
            }
        })
        // The SecurityException only unwinds action after an exit and is swallowed. status carries
        // the result, which stays null when action never exited.
        try {
            action()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    /** The backend forgets this session, as the logout call does. */
    private fun revoke(token: String) = api("DELETE", "user/login-info", token)

    private fun api(method: String, path: String, token: String): String {
        // Calls the stub backend directly, bypassing the app's client, with the session in the
        // token header.
        val c = URL(servers.backend.apiUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("token", token)
        // Reads the whole body as UTF-8. An error status makes inputStream throw, failing the
        // test.
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /**
     * Walks the view tree: a Compose root contributes its semantics texts, a ViewGroup its
     * children's, and any other view nothing.
     */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes the node's own Text entries, then its children's in order. The unmerged tree keeps
     * each text on the node that set it.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticsTexts(it) }

    companion object {
        private val phones = AtomicInteger((System.nanoTime() % 10000000).toInt())
    }
}
