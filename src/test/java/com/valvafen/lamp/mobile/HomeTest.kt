/*
 * Drives MainActivity and its Home tab the way a signed-in parent reaches them from the launcher:
 * login state is set in UserToken, the app starts through its splash, and then the tabs,
 * dashboard, child switching, update and notice dialogs, message centre and lamp events over MQTT
 * are checked. Tests arrange data on servers.backend and the family's lamp, drive views and the
 * main looper, and poll with Launch.waitFor until the app's background calls land. UserToken, KV
 * storage, SysConst flags and MessageService live on across tests in the process. So every test
 * starts from signIn's logout, and the @After hook restores the release, the config and the flags.
 * Reflection helpers read records that Backend keeps private.
 */
package com.valvafen.lamp.mobile

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvafen.lamp.mobile.constant.SysConst
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.checkwork.CheckWorkActivity
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.umeng.PushHelper
import com.valvafen.lamp.mobile.utils.FileUtils
import com.valvafen.mvvm.data.local.KVUtils
import lampstub.Backend
import lampstub.Servers
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The main screen and the Home tab, from the launcher after login, against the server stand-ins. */
class HomeTest : AppTest() {

    /**
     * Read on each use, so it always returns the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shared backend that the tests arrange data on and read records from.
     */
    private val backend get() = servers.backend

    /** Leaves the shared servers and the app's process-wide state as other tests expect them. */
    @After
    fun resetServerAndAppState() {
        // Publishes the baseline release again, with an empty note and no file, undoing any newer
        // version a test released.
        backend.release("MOBILEAPP", "1.00.04_20220714", "", null, false)
        // The config is removed under the backend's lock, so a notice set by one test does not pop
        // up in later Home resumes.
        synchronized(backend) { backend.serverField<MutableMap<String, Any>>("configs").remove("system_notification") }
        // The update flags a download sets are cleared by hand, as nothing else here resets them.
        SysConst.hasNewVersion = false
        SysConst.apkDownloadStatus = 0
        // Leaves the process logged out, so the next test starts without this test's session.
        loggedOut()
    }

    // ---------------------------------------------------------------- 1. main screen, 8. post-login reports

    @Test
    fun mainScreenHasHomeAndMineTabsAndStartsTheSession() {
        // signIn clears the previous user first, so this account starts from an empty session.
        val family = signIn()
        val main = launchMain()
        val nav = main.findNavController(R.id.main_navigation)
        val bottom = main.requireViewById<BottomNavigationView>(R.id.main_bottom_nav)
        val toolbar = main.requireViewById<View>(R.id.toolbar)

        // The bottom bar holds exactly the Home and Mine tabs, in that order.
        assertEquals(listOf("首页", "我的"), (0 until bottom.menu.size()).map { bottom.menu.getItem(it).title.toString() })
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        assertTrue(bottom.isShown)
        // On Home the bottom bar shows and the toolbar is hidden.
        assertFalse(toolbar.isShown)
        // Starting the session includes starting MessageService, which Robolectric only records.
        assertEquals(MessageService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The user info has been fetched for this account's phone.
        Launch.waitFor { UserToken.userInfo?.tel == family.phone }

        bottom.selectedItemId = R.id.mine_nav
        idle()
        assertEquals(R.id.nav_mine, nav.currentDestination!!.id)
        assertTrue(bottom.isShown)
        // The support entry on Mine leads to help, which hides the bottom bar and shows the
        // toolbar.
        main.requireViewById<View>(R.id.support_tv).performClick()
        idle()
        assertEquals(R.id.help, nav.currentDestination!!.id)
        assertFalse(bottom.isShown)
        assertTrue(toolbar.isShown)

        bottom.selectedItemId = R.id.home_nav
        idle()
        // The message centre hides both the bottom bar and the toolbar.
        main.requireViewById<View>(R.id.message).performClick()
        idle()
        assertEquals(R.id.messageFragment, nav.currentDestination!!.id)
        assertFalse(bottom.isShown)
        assertFalse(toolbar.isShown)
    }

    @Test
    fun afterLoginTheAppVersionAndThePushTokenReachTheServer() {
        val family = signIn()
        PushHelper.init(app) // the protocol agreed at login registered push
        // Push registration stored the token in KV under device_token; the !! fails if it did not.
        val token = KVUtils.getInstance().getString("device_token", null)!!
        launchMain()

        // Main sends the stored push token, which must end up on the parent's record.
        Launch.waitFor { backend.parentRecord(family.parentId)["deviceToken"] == token }
        Launch.waitFor {
            // The list is copied under the backend's lock, so the search does not iterate it while
            // the server adds reports.
            synchronized(backend) { backend.serverField<List<Map<String, Any>>>("versionReports").toList() }
                .any { it["parentId"] == family.parentId && it["deviceCode"] == family.phone && it["versionCode"] == "1.00.04_20220714" }
        }
    }

    /** The current child is kept per login: the next account on the phone starts with its own child. */
    @Test
    fun afterALogoutTheNextAccountSeesItsOwnChild() {
        val first = signIn()
        val firstMain = launchMain()
        // The first account's child is on Home before the session is lost.
        Launch.waitFor { text(firstMain, R.id.child_name_tv) == backend.childName(first.childId) }
        // Once the app hears the login.lost broadcast, main finishes and opens LoginActivity.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("login.lost.action"))
        idle()
        assertTrue(firstMain.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(firstMain).nextStartedActivity.component!!.className)

        // signedInFamily is used without loggedOut here, so only the app's own handling of the
        // lost login clears the old child.
        val second = signedInFamily()
        val main = launchMain()
        Launch.waitFor { text(main, R.id.child_name_tv) == backend.childName(second.childId) }
        // The new account's child, not the first account's, becomes the current child.
        assertEquals(second.childId, UserToken.currentChild?.id)
    }

    // ---------------------------------------------------------------- 2. dashboard, 3. switch child

    @Test
    fun homeShowsTheChildTheLampStateTheLatestWorkAndUnreadMessages() {
        val family = signIn()
        family.lamp.submitWork(null, "pic", Backend.PNG) // also files an unread message
        val main = launchMain()
        Launch.waitFor { text(main, R.id.child_name_tv) == backend.childName(family.childId) }
        // The child with a lamp shows the online state.
        Launch.waitFor { text(main, R.id.device_info_tv) == "台灯在线" }

        // Home is resumed so it reloads the latest work and the unread state.
        homeAgain(main)
        val works = main.requireViewById<RecyclerView>(R.id.work_rv)
        Launch.waitFor { "未检查" in Launch.texts(works) }
        // The message icon is selected while there are unread messages.
        assertTrue(main.requireViewById<View>(R.id.message_iv).isSelected)

        family.lamp.setState("台灯使用中") // polled every 2 minutes (real time), and asked again on each resume
        homeAgain(main)
        Launch.waitFor { text(main, R.id.device_info_tv) == "台灯使用中" }
    }

    @Test
    fun buttonsThatNeedALampDoNothingWithoutOne() {
        // A fresh number made of 137 and the last eight digits of nanoTime, zero-padded; for
        // example, a remainder of 1234 gives 13700001234. This keeps reruns from reusing a parent.
        val phone = "137%08d".format(System.nanoTime() % 100000000)
        val parentId = backend.parent(phone)
        // This child has no lamp bound.
        val childId = backend.addChild(parentId, "小红", "10010103", "100402")
        // Only the token and parent id are set, since this account has no lamp family.
        signIn(phone, parentId)
        val main = launchMain()
        val nav = main.findNavController(R.id.main_navigation)
        Launch.waitFor { text(main, R.id.child_name_tv) == "小红" }
        // The dashboard reports that no lamp is bound.
        assertEquals("未绑定台灯", text(main, R.id.device_info_tv))
        assertEquals(childId, UserToken.currentChild?.id)

        for (id in listOf(R.id.call, R.id.work, R.id.check, R.id.app, R.id.all_work, R.id.device_manager_tv)) {
            // The toast record is reset before each click, so Launch.toast returns this button's
            // toast.
            ShadowToast.reset()
            main.requireViewById<View>(id).performClick()
            idle()
            // Each button leaves the screen on Home, starts no activity and only shows the
            // bind-a-lamp toast.
            assertEquals(R.id.nav_home, nav.currentDestination!!.id)
            assertNull(shadowOf(main).nextStartedActivity)
            assertEquals("请先绑定台灯", Launch.toast())
        }
    }

    @Test
    fun tappingTheChildNameSwitchesTheCurrentChild() {
        val family = signIn()
        // A second child with no lamp, on the same parent.
        val otherId = backend.addChild(family.parentId, "小刚", "10010104", "100401")
        val main = launchMain()
        Launch.waitFor { text(main, R.id.child_name_tv) == backend.childName(family.childId) }
        Launch.waitFor { text(main, R.id.device_info_tv) == "台灯在线" }

        main.requireViewById<View>(R.id.child_name_tv).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val children = dialog.requireViewById<RecyclerView>(R.id.grade_select_rv)
        // The picker lists both of the parent's children.
        Launch.waitFor { children.childCount == 2 }
        (0 until children.childCount).map { children.getChildAt(it) }.first { "小刚" in Launch.texts(it) }.performClick()
        idle()

        // Picking a child closes the picker.
        assertFalse(dialog.isShowing)
        assertEquals("小刚", text(main, R.id.child_name_tv))
        assertEquals(otherId, UserToken.currentChild?.id)
        // The new child's lamp state is shown, and it has none.
        assertEquals("未绑定台灯", text(main, R.id.device_info_tv))
    }

    // ---------------------------------------------------------------- 4. update, 5. system notice

    @Test
    fun aNewVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // A 20000-byte file with a repeating byte pattern, so the saved copy can be compared byte
        // for byte.
        val apk = ByteArray(20_000) { it.toByte() }
        // A release newer than the baseline, with a note that the dialog must show.
        backend.release("MOBILEAPP", "1.00.05_20230101", "修复了一些问题", apk, false)
        val family = signIn()
        val main = launchMain()
        Launch.waitFor { UserToken.userInfo?.tel == family.phone }
        homeAgain(main) // the check runs on each Home resume of a user whose info is known

        // The update dialog shows the release note and sets hasNewVersion.
        val dialog = latestDialogShowing("修复了一些问题")
        assertTrue(SysConst.hasNewVersion)
        dialog.requireViewById<View>(R.id.ok_btn).performClick()
        val started = mutableListOf<Intent>()
        Launch.waitFor {
            // nextStartedActivity removes each intent it returns, so every poll's intents are
            // collected into started.
            started += generateSequence { shadowOf(app).nextStartedActivity }
            // The installer intent is recognised by the APK MIME type.
            started.any { it.type == "application/vnd.android.package-archive" }
        }

        // The download status must be 2 once the file is complete; @After resets this to 0.
        assertEquals(2, SysConst.apkDownloadStatus)
        assertArrayEquals(apk, FileUtils.getApkDownloadFile().readBytes())
        // Exactly one notification carries the install title, and its progress is at 100.
        val done = notifications().single { title(it) == "下载完成:点击安装" }
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS))
    }

    @Test
    fun theSystemNoticePopsUpOnHome() {
        // A system notice with a title and body, which Home fetches on resume.
        backend.config("system_notification", "系统公告", "今晚22点停机维护")
        val family = signIn()
        val main = launchMain()
        Launch.waitFor { UserToken.userInfo?.tel == family.phone }
        homeAgain(main)

        // The notice dialog shows both the body and the title.
        val dialog = latestDialogShowing("今晚22点停机维护")
        assertTrue("系统公告" in Launch.texts(dialog.window!!.decorView))
        dialog.requireViewById<View>(R.id.ok_btn).performClick()
        // Its ok button closes the dialog.
        assertFalse(dialog.isShowing)
    }

    // ---------------------------------------------------------------- 6. message centre

    @Test
    fun messageCentreListsMarksReadAndClears() {
        val family = signIn()
        backend.lampEvent(family.lamp.sn(), "1", "", "小明提交了作业") // no title: named by its type
        // A second message, from the lamp's sitting-position event.
        family.lamp.sittingPositionError()
        val main = launchMain()
        main.requireViewById<View>(R.id.message).performClick()
        idle()
        val list = main.requireViewById<RecyclerView>(R.id.message_rv)
        // Both messages are listed, the one without a title under its type's name.
        Launch.waitFor { Launch.texts(list).containsAll(listOf("坐姿提醒", "作业提醒", "小明提交了作业")) }

        // Tapping row 0 marks one message read on the backend, and that row must be the
        // sitting-position message.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Launch.waitFor { messages(family.parentId).count { it.getInt("read") == 1 } == 1 }
        assertEquals("坐姿提醒", messages(family.parentId).single { it.getInt("read") == 1 }.getString("title"))

        val toolbar = main.requireViewById<Toolbar>(R.id.message_toolbar)
        // The toolbar's first item asks to clear the messages, and the dialog's ok confirms it.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        idle()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ok_btn).performClick()
        // The backend dump reads "null" once the parent has no messages. The adapter may keep up
        // to one row, but the old message must be gone.
        Launch.waitFor { backend.dump("messages", family.parentId) == "null" && list.adapter!!.itemCount <= 1 }
        assertFalse("坐姿提醒" in Launch.texts(list))
    }

    // ---------------------------------------------------------------- 7. lamp events over MQTT

    @Test
    fun lampEventsBecomeNotificationsAndScreenUpdates() {
        val family = signIn()
        launchMain()
        // MessageService must be running to receive the lamp's MQTT messages.
        startMessageService()
        val statusChanges = mutableListOf<Intent>()
        // Records each broadcast telling screens that the device status changed.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                statusChanges += intent
            }
        }, IntentFilter("message.device.status.change"))
        // The first event is repeated until a notification appears, as the subscription is made in
        // the background.
        sendUntil({ titles().isNotEmpty() }) { family.lamp.sittingPositionError() }

        val missionId = family.lamp.submitWork(null, "pic", Backend.PNG)
        family.lamp.requestCheck(missionId)
        // A settings change on the lamp is the event that yields the status-change notification.
        family.lamp.changeSettings(mapOf("focusMode" to 1))
        family.lamp.hangUp(family.parentId)
        Launch.waitFor { titles().containsAll(listOf("坐姿不达标", "提交作业", "请求检查作业", "设备状态变化", "结束通话")) }

        // Of these events, only one sends the device-status broadcast.
        assertEquals(1, statusChanges.size)
        val work = notifications().first { title(it) == "提交作业" }
        // The submit-work notification's PendingIntent opens CheckWorkActivity.
        assertEquals(CheckWorkActivity::class.java.name, shadowOf(work.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aChildsPermissionRequestIsApprovedFromTheDialog() {
        val family = signIn()
        val main = launchMain()
        Launch.waitFor { text(main, R.id.child_name_tv) == backend.childName(family.childId) }
        startMessageService()
        // Resent until the authorization dialog is showing.
        sendUntil({ ShadowDialog.getLatestDialog()?.let { it.isShowing && "授权请求" in Launch.texts(it.window!!.decorView) } == true }) {
            family.lamp.requestAuthorization(1)
        }
        // Approving sends an acknowledgement back to the lamp.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ok_btn).performClick()

        Launch.waitFor { family.lamp.received().any { it.msgType == "requestAuthorizationAck" } }
        val ack = family.lamp.received().first { it.msgType == "requestAuthorizationAck" }
        // The acknowledgement names the parent's agreement to the focus-mode request; the content
        // is the failure message.
        assertTrue(ack.content, ack.content.contains("爸爸同意了你专注模式的权限请求!"))
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A new account on this phone: the previous test's user logged out as the app does it (the session state
     * that SettingViewModel.exitLogin and MainActivity's re-login clear), then [AppTest.signedInFamily].
     */
    private fun signIn(): Servers.Family {
        // The app-wide session of any earlier test is cleared before the new family signs in.
        loggedOut()
        return signedInFamily()
    }

    private fun signIn(phone: String, parentId: String) {
        // Clears first, then sets only the token and parent id; user info and child are left for
        // the app to fetch.
        loggedOut()
        UserToken.token = backend.token(phone)
        UserToken.parentId = parentId
    }

    private fun loggedOut() {
        UserToken.token = ""
        UserToken.parentId = ""
        UserToken.userInfo = null
        UserToken.currentChild = null
        // The saved child position and the version-check key are removed, so the next account does
        // not inherit them.
        KVUtils.getInstance().removeValueForKey("currentChildPos")
        KVUtils.getInstance().removeValueForKey("up_app_version_key")
        // Stopping the service ends the previous account's message connection.
        MessageService.stopService(app)
    }

    /** From the launcher to the main screen of a signed-in user. */
    private fun launchMain(): Activity {
        // fromLauncher opens the splash, and Launch.next follows it to main.
        val main = Launch.next(Launch.fromLauncher())
        // Pops leftover started-activity records, so later nextStartedActivity checks only see
        // what main starts.
        while (shadowOf(main).nextStartedActivity != null) Unit // the splash's start of main, already followed
        return main
    }

    /** MainActivity started MessageService; Android creates it and hands it the start. */
    private fun startMessageService() {
        // Started services are popped until MessageService is found; first throws if it was never
        // started.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MessageService::class.java.name }
        // Robolectric only records startService, so the service is built, created and sent its
        // start command here.
        Robolectric.buildService(MessageService::class.java, intent).create().startCommand(0, 1)
    }

    /** The user goes to the Mine tab and back: Home resumes. */
    private fun homeAgain(main: Activity) {
        val bottom = main.requireViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // Switching away from Home and back makes Home resume, which reruns its resume-time
        // checks.
        bottom.selectedItemId = R.id.mine_nav
        idle()
        bottom.selectedItemId = R.id.home_nav
        idle()
    }

    /** Sends again each second until the app has heard it (its MQTT subscription is made in the background). */
    private fun sendUntil(done: () -> Boolean, send: () -> Unit) {
        // Gives up after 20 seconds; check then throws IllegalStateException with this message.
        val end = System.currentTimeMillis() + 20_000
        var next = 0L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "the app did not hear the lamp" }
            // next starts at 0, so the first pass sends at once; after that it sends at most once
            // per second.
            if (System.currentTimeMillis() >= next) {
                send()
                next = System.currentTimeMillis() + 1000
            }
            // Each pass runs 50 ms of main-looper time and sleeps 20 ms of real time, so
            // background MQTT threads can deliver.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun latestDialogShowing(text: String): Dialog {
        // Waits until the latest dialog is showing and contains the text, then returns it.
        Launch.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in Launch.texts(it.window!!.decorView) } == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun idle() = ShadowLooper.idleMainLooper()


    /**
     * Null when the TextView has no text.
     */
    private fun text(activity: Activity, id: Int) = activity.requireViewById<TextView>(id).text?.toString()

    /**
     * Every notification posted so far, from the shadow NotificationManager.
     */
    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * A null title becomes the string "null" rather than throwing.
     */
    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    private fun titles() = notifications().map(::title)

    /**
     * Parses the backend's message dump as a JSON array of objects, which holds read and title.
     */
    private fun messages(parentId: String) = JSONArray(backend.dump("messages", parentId)).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** Backend keeps these records to itself: read them for assertions (and reset the notice). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Backend.serverField(name: String): T =
        Backend::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    /**
     * Reaches accounts.parents by reflection and copies the parent's entry into a HashMap under
     * the backend's lock, so assertions do not read a map the server is changing.
     */
    private fun Backend.parentRecord(parentId: String): Map<String, Any> {
        val accounts = serverField<Any>("accounts")
        val parents = accounts.javaClass.getDeclaredField("parents").apply { isAccessible = true }.get(accounts) as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        return synchronized(this) { HashMap(parents[parentId] as Map<String, Any>) }
    }
}
