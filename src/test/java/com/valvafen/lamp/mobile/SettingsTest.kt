/*
 * Drives the lamp-settings page, the lamp-apps list and the settings activity through Robolectric
 * against the servers inherited from AppTest, and checks both what the screens show and what the
 * lamp or backend ends up holding. Each test signs a family in, opens the main activity and
 * reaches its screen by clicking real views. The helpers at the bottom find views, wait for
 * fragments to exist and idle the main looper after each click, so posted work has run before the
 * next assertion. Process-wide state that some tests change (the backend's published release, the
 * download status, the update flag, the logcat switch) is put back after every test, so the tests
 * can run in any order.
 */
package com.valvafen.lamp.mobile

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.UtilsFileProvider
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.model.AppBean
import com.valvafen.lamp.mobile.ext.ViewClickDelay
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.devicemanage.DevicesManageFragment
import com.valvafen.lamp.mobile.ui.home.child.AppManagerFragment
import com.valvafen.lamp.mobile.ui.login.AgreementFragment
import com.valvafen.lamp.mobile.ui.setting.SettingActivity
import com.valvafen.lamp.mobile.ui.setting.SettingFragment
import com.valvafen.lamp.mobile.utils.FileUtils
import com.valvafen.mvvm.data.local.KVUtils
import lampstub.Servers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Lamp settings and lamp apps, from Home, and the settings screen, from Mine. */
class SettingsTest : AppTest() {

    /**
     * Read through a getter on each access, so it returns the application Robolectric built for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Android creates utilcode's provider at process start, which hands it the App (Utils.getApp()): each test has a new App. */
    @Before
    fun startUtilcodeProvider() {
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
    }

    /**
     * Runs after every test, failing ones included.
     */
    @After
    fun restoreSharedState() {
        // Puts back the release with no apk that the update check treats as current: the update
        // test's first check expects the already-latest toast, and that test publishes a newer
        // release.
        servers.backend.release("MOBILEAPP", "1.00.04_20220714", "", null, false)
        // The update test leaves this at 2 after its download; later tests start again from 0.
        SysConst.apkDownloadStatus = 0
        SysConst.hasNewVersion = false
        // The ten-tap test turns logging on, and the flag lives in the process beyond that test.
        App.setLogcatEnable(false)
    }

    // ---------------------------------------------------------------- lamp settings

    @Test
    fun lampSettingsAreReadChangedAndFollowTheLamp() {
        val family = signIn()
        val lamp = family.lamp
        lamp.changeSettings(mapOf("eyeCareMode" to 1L)) // set on the lamp before the parent looks
        val main = home(family)
        // Started before the device page opens, so the lamp's status messages over MQTT can reach
        // the app while the page is shown.
        startMessageService()
        click(main, R.id.device_manager_tv)
        val page = fragment<DevicesManageFragment>(main).requireView()
        fun switch(id: Int) = page.findViewById<CompoundButton>(id)!!

        // Waiting on the eye-care switch proves the page loaded the lamp's current settings, since
        // eyeCareMode was set to 1 on the lamp before Home opened.
        Launch.waitFor { switch(R.id.eye_protect_sw).isChecked }
        // The title is the child's backend name followed by the suffix 的台灯.
        assertEquals("${servers.backend.childName(family.childId)}的台灯", text(page, R.id.lamp_name_tv))
        assertFalse(switch(R.id.study_mode_sw).isChecked)

        // After each click the test waits until the lamp itself holds the new value, so the next
        // click never races the previous request.
        switch(R.id.study_mode_sw).performClick()
        Launch.waitFor { lamp.settings()["focusMode"] == 1L }
        switch(R.id.sit_check_sw).performClick()
        Launch.waitFor { lamp.settings()["sitMode"] == 1L }
        switch(R.id.disable_screen_sw).performClick()
        Launch.waitFor { lamp.settings()["disableScreen"] == 1L }
        switch(R.id.eye_protect_sw).performClick()
        // eyeCareMode started at 1, so this click turns it off, to 0.
        Launch.waitFor { lamp.settings()["eyeCareMode"] == 0L }
        // each switch changes only its own setting
        assertEquals(listOf(1L, 1L, 1L, 0L), listOf("focusMode", "sitMode", "disableScreen", "eyeCareMode").map { lamp.settings()[it] })

        // timed screen-off: on, then the start moved from 21:30 to 22:30 on the hour wheel
        switch(R.id.disable_screen_time_sw).performClick()
        Launch.waitFor { lamp.settings()["disableScreenTimeMode"] == 1L }
        click(page, R.id.disable_screen_tv)
        click(page, R.id.start_time_rb)
        // One row up on the hour wheel moves 21 to 22; the start button's label changes at once,
        // before OK is pressed.
        dragOneRowUp(page.findViewById(R.id.time_picker1)!!)
        assertEquals("开始时间 22:30", text(page, R.id.start_time_rb))
        click(page, R.id.ok_btn)
        // Only the start moved; the end of the range stays 08:00.
        Launch.waitFor { lamp.settings()["disableScreenTimeRange"] == listOf("22:30", "08:00") }
        // An end earlier than the start is shown as the next day, marked 次日.
        assertEquals("22:30-次日08:00", text(page, R.id.disable_screen_tv))

        // the child turns focus mode off on the lamp: the open screen follows (statusChange over MQTT)
        repeatUntil({ lamp.changeSettings(mapOf("focusMode" to 0L)) }) { !switch(R.id.study_mode_sw).isChecked }
        // Changing one setting from the lamp side leaves the other switches as they were.
        assertTrue(switch(R.id.sit_check_sw).isChecked)
    }

    // ---------------------------------------------------------------- lamp apps

    @Test
    fun lampAppsComeInPagesAndAreSwitchedOnAndOff() {
        val family = signIn()
        // Thirteen apps, one more than the twelve the first page lists, so a second page has to be
        // loaded.
        for (i in 1..13) family.lamp.installApp("com.example.app$i", "应用$i")
        family.lamp.uninstallApp("com.example.removed") // an app taken off the lamp is not listed
        val main = home(family)
        click(main, R.id.app)
        val page = fragment<AppManagerFragment>(main).requireView()
        val list = page.findViewById<RecyclerView>(R.id.app_rv)!!
        val market = page.findViewById<CompoundButton>(R.id.down_sw)!!

        Launch.waitFor { rows(list).contains("应用1") }
        assertTrue(market.isChecked) // the lamp's market is open
        // apps() reads the adapter's data rather than the rows on screen, so this is exactly the
        // first page that was loaded.
        assertEquals((1..12).map { "应用$it" }, apps(list))
        // Scrolling to the last row asks for the next page; the scroll is repeated on each wait
        // pass until the thirteenth row is bound.
        Launch.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); rows(list).contains("应用13") } // the next page
        assertEquals(13, apps(list).size)

        market.performClick()
        // The market switch is checked on the lamp through appStatus with no package name; 0 after
        // the click means closed.
        Launch.waitFor { family.lamp.appStatus(null) == 0L }
        assertFalse(market.isChecked)

        // Back to the top, then idle, so the first row's holder is bound before it is read.
        list.scrollToPosition(0)
        idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("已启用", text(first, R.id.state_tv))
        // Tapping an enabled row sets that package's status on the lamp to 0, and the row's label
        // then turns to 已禁用.
        first.performClick()
        Launch.waitFor { family.lamp.appStatus("com.example.app1") == 0L }
        Launch.waitFor { text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.state_tv) == "已禁用" }
    }

    // ---------------------------------------------------------------- the settings screen

    @Test
    fun settingsShowTheMaskedPhoneOfTheAccount() {
        val family = signIn()
        val activity = settings(family)
        assertEquals("设置", toolbarTitle(activity))
        // replaceRange(3, 7) masks the fourth to seventh digits: 12345678901 is shown as
        // 123****8901.
        assertEquals(family.phone.replaceRange(3, 7, "****"), text(activity.settingsPage(), R.id.account_tv))
    }

    @Test
    fun clearingTheCacheEmptiesItAfterConfirmation() {
        val family = signIn()
        // 4096 bytes in the cache directory, which the page reports as 4.0KB.
        java.io.File(app.cacheDir, "pictures.tmp").writeBytes(ByteArray(4096))
        val page = settings(family).settingsPage()
        Launch.waitFor { text(page, R.id.cache_tv) == "4.0KB" }

        click(page, R.id.clear_cache_layout)
        // The confirmation dialog is found by its title among all dialogs shown.
        click(shownDialog(app.getString(R.string.clear_cache_tip))!!, R.id.ok_btn) // 清空
        Launch.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.clear_cache_success) }
        // Once cleared, the size reads 0.0B and the file is gone from disk.
        assertEquals("0.0B", text(page, R.id.cache_tv))
        assertFalse(java.io.File(app.cacheDir, "pictures.tmp").exists())
    }

    @Test
    fun privacyPolicyAndUserAgreementOpenTheirPages() {
        val family = signIn()
        val activity = settings(family)
        val nav = activity.findNavController(R.id.nav_host_fragment)

        click(activity.settingsPage(), R.id.privacy_policy_layout)
        assertEquals(R.id.privacyPolicyFragment, nav.currentDestination!!.id)
        assertEquals("隐私政策", toolbarTitle(activity))
        click(activity, R.id.lamp_privacy_layout)
        assertEquals(R.id.agreementFragment, nav.currentDestination!!.id)
        assertEquals("https://lamp.example/agreement/deskLampPolicy.html", shownUrl(activity))
        assertEquals("台灯隐私政策", toolbarTitle(activity))

        // Back from the lamp policy lands on the privacy policy page, not on settings, so both
        // pages were on the back stack.
        back(activity)
        assertEquals(R.id.privacyPolicyFragment, nav.currentDestination!!.id)
        back(activity)
        click(activity.settingsPage(), R.id.user_protocol_layout)
        assertEquals(R.id.agreementFragment, nav.currentDestination!!.id)
        assertEquals("用户协议", toolbarTitle(activity))
        assertEquals("https://docs.example/agreement/parentalAgreement.html", shownUrl(activity))
        back(activity)
        back(activity) // from the settings page: the screen closes
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionEntryOpensTheAppsPermissionSettings() {
        val family = signIn()
        click(settings(family).settingsPage(), R.id.app_permission_apply_layout)
        // nextStartedActivity takes the intent the click started off Robolectric's list of started
        // activities.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:${app.packageName}", intent.dataString)
    }

    @Test
    fun checkForUpdateSaysCurrentOrOffersAndDownloadsTheNewVersion() {
        val family = signIn()
        val activity = settings(family)
        val page = activity.settingsPage()

        click(page, R.id.check_update)
        Launch.waitFor { ShadowToast.getTextOfLatestToast() == "当前版本已是最新！" }

        // 2048 bytes counting up and wrapping as bytes, so the downloaded file can be compared
        // byte for byte.
        val apk = ByteArray(2048) { it.toByte() }
        servers.backend.release("MOBILEAPP", "1.00.05_20220801", "修复了一些问题", apk, false)
        Thread.sleep(ViewClickDelay.SPACE_TIME) // a second tap, not a double tap
        click(page, R.id.check_update)
        var dialog: View? = null
        // The dialog appears only after the asynchronous check, so it is searched for on each wait
        // pass and kept in a var the lambda can set.
        Launch.waitFor { dialog = shownDialog(app.getString(R.string.update_version_dialog_title)); dialog != null }
        assertEquals("修复了一些问题", text(dialog!!, R.id.content_tv))
        click(dialog!!, R.id.ok_btn) // 立即更新
        // downloaded, then handed to the system installer
        Launch.waitFor { shadowOf(app).peekNextStartedActivity()?.type == "application/vnd.android.package-archive" }
        assertEquals(2, SysConst.apkDownloadStatus)
        // The file at the app's download path must hold exactly the bytes the backend served.
        assertTrue(apk.contentEquals(FileUtils.getApkDownloadFile().readBytes()))
    }

    @Test
    fun tenTapsOnTheAccountWithinFiveSecondsTurnLoggingOnForGood() {
        val family = signIn()
        val row = settings(family).settingsPage().findViewById<View>(R.id.account_layout)!!
        // Nine quick taps are not enough: logging stays off.
        repeat(9) { row.performClick() }
        assertFalse(App.isShowLog)
        // The tenth tap turns logging on, stores the choice under enable_logcat_key so it survives
        // the restart, and shows the restart toast.
        row.performClick()
        idle()
        assertTrue(KVUtils.getInstance().getBoolean("enable_logcat_key", false))
        assertEquals("Logcat日志已开启, app会自动重启", ShadowToast.getTextOfLatestToast())
    }

    // ---------------------------------------------------------------- helpers

    /** A signed-in family on a phone whose last session chose no child (a fresh install). */
    private fun signIn(): Servers.Family {
        // Cleared, so the main screen picks the family's child itself, as after a first install,
        // instead of a child left by an earlier test.
        MainViewModel.currentChildId = ""
        return signedInFamily()
    }

    /** The main screen, on Home once the family's child and lamp are shown. */
    private fun home(family: Servers.Family): FragmentActivity {
        val main = Launch.start(Intent(app, com.valvafen.lamp.mobile.ui.MainActivity::class.java)) as FragmentActivity
        val name = servers.backend.childName(family.childId)
        // The child's name on Home means the family's data has loaded, so later clicks act on a
        // filled screen.
        Launch.waitFor { text(main, R.id.child_name_tv) == name }
        return main
    }

    /** Mine's settings entry, followed into the settings screen. */
    private fun settings(family: Servers.Family): SettingActivity {
        val main = home(family)
        // Switches the bottom navigation to Mine; idling lets the fragment transaction run before
        // the settings entry is looked up.
        main.findViewById<View>(R.id.mine_nav)!!.performClick()
        idle()
        click(main, R.id.setting)
        // Launch.next returns the activity that the click started.
        return Launch.next(main) as SettingActivity
    }

    private fun SettingActivity.settingsPage(): View = fragment<SettingFragment>(this).requireView()

    /** The service MainActivity started, run as Android would, so that the lamp's MQTT messages reach the app. */
    private fun startMessageService() {
        MessageService.stopService(app) // an earlier test's session in this process
        // generateSequence ends at the first null, so first throws if MainActivity never started
        // MessageService; intents of other services are dropped on the way.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MessageService::class.java.name }
        // Robolectric does not run a started service by itself; create and startCommand call its
        // onCreate and onStartCommand as the system would.
        Robolectric.buildService(MessageService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Screens sit inside a host fragment, so the search covers the child fragments of every
     * top-level fragment and waits until one of type T has its view created.
     */
    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T {
        var found: T? = null
        Launch.waitFor {
            found = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Covers the whole data list, loaded pages included, whether or not the rows are on screen.
     */
    private fun apps(list: RecyclerView): List<String?> = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as AppBean).name }

    /**
     * Only rows currently laid out count, so a name shows up here once its row is bound; children
     * without title_tv are skipped.
     */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title_tv)?.text?.toString() }

    /** The toolbar's back arrow. */
    private fun back(activity: SettingActivity) {
        // The back arrow has no id to look up, so it is taken as the toolbar's first ImageButton
        // child.
        val toolbar = activity.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        idle()
    }

    private fun toolbarTitle(activity: SettingActivity) = activity.binding!!.toolbar.title?.toString()

    /** The showing dialog with this title (the main screen may show its own permission dialogs too). */
    private fun shownDialog(title: String): View? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && text(it.window!!.decorView, R.id.title_tv) == title }?.window?.decorView

    /**
     * lastLoadedUrl is the URL recorded by the WebView's shadow, so no page has to load.
     */
    private fun shownUrl(activity: FragmentActivity): String? {
        val page = fragment<AgreementFragment>(activity).requireView()
        return shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl
    }

    /**
     * A down, a move of a third of the picker's height (taken as one row) and an up, all stamped
     * with one time, then an idle so the picker settles on the new value.
     */
    private fun dragOneRowUp(picker: NumberPickerView) {
        val t = SystemClock.uptimeMillis()
        val y = picker.height / 2f
        val row = picker.height / 3f
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - row, MotionEvent.ACTION_UP to y - row)) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, picker.width / 2f, at, 0))
        }
        idle()
    }

    /** Repeats the lamp's [event] each second until [done]: the app hears MQTT only once its subscription is up. */
    private fun repeatUntil(event: () -> Unit, done: () -> Boolean) {
        // Twenty seconds in all; each round fires the event, then polls done for up to one second.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            event()
            val again = System.currentTimeMillis() + 1_000
            // Idling the main looper between checks lets the app handle the messages posted to it.
            while (System.currentTimeMillis() < again) {
                idle()
                if (done()) return
                Thread.sleep(20)
            }
            // The deadline is checked only at the end of a round; once past, check throws an
            // IllegalStateException saying timed out.
            check(System.currentTimeMillis() < end) { "timed out" }
        }
    }

    private fun click(activity: Activity, id: Int) = click(activity.window.decorView, id)

    /**
     * Every click idles the main looper, so work the click posts, such as fragment transactions,
     * has run before the next step.
     */
    private fun click(root: View, id: Int) {
        root.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    /**
     * Null when the view is missing or has no text, instead of throwing, so waits can poll it
     * before the page is ready.
     */
    private fun text(root: View, id: Int): String? = root.findViewById<TextView>(id)?.text?.toString()

    private fun idle() = ShadowLooper.idleMainLooper()
}
