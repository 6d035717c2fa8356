/*
 * Drives the app's call flows under Robolectric against the backend and MQTT servers the tests
 * run. Each test signs a family in, opens home or the call screen, clicks the app's controls, then
 * checks three things: what the lamp received over MQTT, what the backend recorded, and which
 * activity the app started. phone runs before every test and resets the process-wide call state
 * that earlier tests leave behind. follow builds a real controller from an intent the app started,
 * and ended tears it down once it finishes. The call's timers advance only when the main looper is
 * idled for set durations.
 */
package com.valvafen.lamp.mobile

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valvafen.lamp.mobile.constant.Message
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.data.message.ZlzpMqtt
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.MainViewModel
import com.valvafen.lamp.mobile.ui.alivcrtc.login.AliVideoHang
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.VideoCallActivity
import com.valvafen.lamp.mobile.ui.call.CallFragment
import com.valvafen.lamp.mobile.utils.MediaPlayerUtil
import com.valvafen.mvvm.data.local.KVUtils
import lampstub.Servers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowParcelFileDescriptor
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/** Video and voice calls with the lamp: the call screen, dialling, the call, and calls from the lamp. */
@Config(shadows = [CallTest.KeptOpenFd::class])
class CallTest : AppTest() {

    /** Robolectric closes a file descriptor through FileDescriptor's private field, which Java 17 keeps closed
     *  without --add-opens java.base/java.io: the ringtone's raw resource is left open instead. */
    @Implements(ParcelFileDescriptor::class)
    class KeptOpenFd : ShadowParcelFileDescriptor() {
        /**
         * The override does nothing, so the superclass's reflective close is never reached.
         */
        @Implementation
        override fun close() {
        }
    }

    /**
     * A getter, so each use reads the application Robolectric holds at that moment, not one
     * captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test; the four permissions are granted up front, so the app finds them
     * already held when it checks.
     */
    @Before
    fun phone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        // Every data source gets a default MediaInfo, so the shadow MediaPlayer accepts whatever
        // the app sets, the ringtone included.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Robolectric names a played file descriptor by its number, read by reflection that Java 17 refuses
        DataSource.setFileDescriptorTransform { _, offset -> "fd@$offset" }
        // the phone's id: Android hands reads of it from Settings.System to Settings.Secure, Robolectric does not
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c3a9b7d2e64")
        // what earlier tests in this JVM left: their calls, their lamp's state, their parent's chosen child (logging out clears it)
        Message.phoneCallState = "free"
        // home waits for this status to be non-empty, so a value left from an earlier test would
        // let it return before this family's status arrived.
        UserToken.devicesStatus = ""
        KVUtils.getInstance().removeValueForKey(MainViewModel.CURRENT_CHILD_POS)
        MessageService.roomNumber = null
    }

    /** Home with the lamp's state loaded; [service]: the MQTT message service that Main starts runs (Robolectric starts none). */
    private fun home(family: Servers.Family, service: Boolean = true): ActivityController<MainActivity> {
        // setup() drives the activity to resumed and visible; the controller is added to
        // Launch.started with the others the tests start.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { Launch.started += it }
        if (service) {
            MessageService.stopService(app) // the subscription of an earlier test's parent
            // Only create() is called, with no start command; it takes the place of the start Main
            // requests.
            Robolectric.buildService(MessageService::class.java).create()
            // the app's MQTT client subscribes, then publishes, in order: once the lamp hears it, it hears the lamp
            Launch.waitFor {
                // Sent again on each poll, because a publish made before the subscription is in
                // place goes unheard; the loop ends once one copy reaches the lamp.
                ZlzpMqtt.sendMsg(MessageSubject.sendDeviceMsg(family.childId), "hello", null)
                family.lamp.received().any { it.content == "hello" }
            }
        }
        // Both must hold: the current child is this family's, and the lamp's status has arrived
        // after phone emptied it.
        Launch.waitFor { UserToken.currentChild?.id == family.childId && UserToken.devicesStatus.isNotEmpty() }
        return main
    }

    /**
     * service=false leaves the app unable to hear the lamp, which the tests use to reach the 3 s
     * fallback.
     */
    private fun callScreen(family: Servers.Family, service: Boolean = true): Activity {
        val main = home(family, service).get()
        main.requireViewById<View>(R.id.call).performClick()
        // The click changes the destination through navigation, so the test polls until the call
        // fragment is the one shown.
        Launch.waitFor { screen(main) is CallFragment }
        return main
    }

    /**
     * The fragment at main_navigation holds the destinations in its child manager, and its primary
     * navigation fragment is the current one; !! fails the test if the host is missing.
     */
    private fun screen(main: Activity) = (main as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.main_navigation)!!.childFragmentManager.primaryNavigationFragment

    /** Starts what [from] started last, as Android would, keeping the controller to end it. */
    private fun follow(from: Activity): ActivityController<out Activity> {
        // Polls because the app may queue the start only after further looper or network work.
        Launch.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The activity is built from the class named in the intent's component and given that
        // intent, so getIntent() in it returns what the app sent; an intent with no component
        // fails on !!.
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        Launch.started += c
        // Runs the tasks the new activity posted while it was set up.
        ShadowLooper.idleMainLooper()
        return c
    }

    /** Android destroys an activity once it has finished. */
    private fun ActivityController<*>.ended() {
        // Waits until finish() has been called; pause, stop and destroy then run the teardown the
        // system would.
        Launch.waitFor { get().isFinishing }
        pause().stop().destroy()
    }

    /** A call record as the app reports it (POST …/calls): the history, and this month's use of the quota. */
    private fun record(family: Servers.Family, status: Int, value: Int, type: Int) {
        // beginDate is now in milliseconds. value is read back as seconds, so 600 shows as
        // 10分钟0秒钟. status and type go in as given.
        val body = JSONObject().put("beginDate", System.currentTimeMillis()).put("receiverId", family.childId)
            .put("status", status).put("value", value).put("type", type).put("deviceCode", family.lamp.sn())
        // Posted as the family's parent, with the token the backend issues for that phone.
        val request = Request.Builder().url(servers.backend.apiUrl() + "lamp/terminal/calls/0")
            .header("token", servers.backend.token(family.phone))
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // Runs synchronously, so the record is on the backend before any screen opens; the
        // response is closed unread.
        OkHttpClient().newCall(request).execute().close()
    }

    /** The record the app reported for this room. */
    private fun reported(room: String): JSONObject {
        var found: JSONObject? = null
        // Polls the backend's dump of all calls, since the app reports asynchronously; firstOrNull
        // takes the earliest record with this room number.
        Launch.waitFor {
            val calls = JSONArray(servers.backend.dump("calls", null))
            found = (0 until calls.length()).map { calls.getJSONObject(it) }.firstOrNull { it.optString("roomNumber") == room }
            found != null
        }
        return found!!
    }

    /** What the lamp received of this type (the app works on the main looper meanwhile). */
    private fun Servers.Family.sent(msgType: String): JSONObject {
        // Waits for the type, then parses the first such message's content, itself a JSON string;
        // later messages of the same type are ignored unless clearReceived ran first.
        Launch.waitFor { lamp.received().any { it.msgType == msgType } }
        return JSONObject(lamp.received().first { it.msgType == msgType }.content)
    }

    @Test
    fun callScreenListsTheHistoryAndRefusesWhenTheMonthsTimeIsUsedUp() {
        val family = signedInFamily()
        // An answered 600 s call (status 1, type 1) and an unanswered one (status 2, value 0) form
        // the history that the screen lists.
        record(family, 1, 600, 1)
        record(family, 2, 0, 2)
        // With 600 s allowed and 600 s already recorded, nothing is left for this month.
        servers.backend.callQuota(family.lamp.sn(), 600, 0)
        val main = callScreen(family)
        // 未接听 appears once the history has loaded; after that, the title with the child's name and
        // the 600 s duration are looked for among all texts on screen.
        Launch.waitFor { "未接听" in Launch.texts(main.window.decorView) }
        val texts = Launch.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("与${servers.backend.childName(family.childId)}的通话", "10分钟0秒钟")))

        main.requireViewById<View>(R.id.tv_video).performClick()
        Launch.waitFor { Launch.toast() == "通信时长不足" }
        // The refusal comes before any room is sent: the lamp receives no roomNumber within 500
        // ms.
        assertNull(family.lamp.awaitMessage("roomNumber", 500))
    }

    @Test
    fun aPhoneStateBeforeAnyCallLeavesTheCallScreenOpen() {
        val family = signedInFamily()
        val main = callScreen(family)
        var heard = false // registered after the call screen's receiver, so it hears the message second
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard = true }
        }, IntentFilter("message.phone.state"))
        // A second MQTT client, under its own id, publishes a free phoneState to the parent's
        // topic while no call is under way.
        val lamp = MqttClient(servers.mqttUrl, "late${family.childId}", MemoryPersistence()).apply { connect() }
        lamp.publish("lamp/parent/${UserToken.parentId}", MqttMessage("""{"msgType":"phoneState","content":"{\"phoneState\":\"free\"}"}""".toByteArray()))
        // Once the later receiver has fired, the call screen's receiver has already handled the
        // broadcast, so the fragment check below sees its outcome.
        Launch.waitFor { heard }
        lamp.disconnect()
        assertTrue(screen(main) is CallFragment)
    }

    @Test
    fun dialingSendsTheRoomAndOpensTheCallOnTheLampsAnswerOrStopsWhenItIsBusy() {
        val family = signedInFamily()
        val main = callScreen(family)
        // The busy lamp answers the room with busy, which toasts and keeps the app on the call
        // screen.
        family.lamp.setBusy(true)
        main.requireViewById<View>(R.id.tv_audio).performClick()
        Launch.waitFor { Launch.toast() == "用户正在通话中，请稍后再拨" }
        // The audio button sends roomType 2.
        assertEquals(2, family.sent("roomNumber").getInt("roomType"))
        // Idling past the 3 s after which the call screen would otherwise open shows that the busy
        // answer cancelled it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(shadowOf(main).peekNextStartedActivity())

        family.lamp.setBusy(false)
        // Cleared so that sent() finds the new room instead of the busy attempt's.
        family.lamp.clearReceived()
        main.requireViewById<View>(R.id.tv_video).performClick()
        // with the clock stopped, only the lamp's answer can open the call screen before its 3 s
        Launch.waitFor(0) { shadowOf(main).peekNextStartedActivity() != null }
        val room = family.sent("roomNumber")
        val call = follow(main).get()
        assertTrue(call is VideoCallActivity)
        // The room number sent to the lamp becomes the call's channel, and the video button gives
        // roomType 1.
        assertEquals(room.getString("number"), call.intent.getStringExtra("channel"))
        assertEquals(1, call.intent.getIntExtra("roomType", 0))
    }

    @Test
    fun theCallCountsItsTimeObeysItsControlsAndHeadsetsAndIsReportedWhenTheLampHangsUp() {
        val family = signedInFamily()
        val main = callScreen(family)
        main.requireViewById<View>(R.id.tv_video).performClick()
        // The room number is read before follow, because the lamp receives it as soon as the
        // button is clicked.
        val room = family.sent("roomNumber").getString("number")
        val call = follow(main)
        val screen = call.get()
        assertEquals("频道号：$room", screen.requireViewById<TextView>(R.id.tv_title).text.toString())
        val timer = screen.requireViewById<TextView>(R.id.tv_video_call_duration)
        // After 00:01, idling 4 s must show 00:05, so the timer advances one second per second of
        // the looper's clock.
        Launch.waitFor { timer.text.toString() == "00:01" }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals("00:05", timer.text.toString())

        val mute = screen.requireViewById<View>(R.id.alivc_videocall_img_mute)
        // Each click on mute toggles its selected state.
        mute.performClick()
        assertTrue(mute.isSelected)
        // The camera preview button hides the preview layout.
        screen.requireViewById<View>(R.id.btn_camera_preview).performClick()
        assertFalse(screen.requireViewById<View>(R.id.fl_preview_layout).isShown)
        val speaker = screen.requireViewById<View>(R.id.btn_handsfree)
        // Hands-free starts selected; a headset plugged in (state 1) deselects and disables it,
        // and unplugging it (state 0) restores both.
        assertTrue(speaker.isSelected)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        ShadowLooper.idleMainLooper()
        assertFalse(speaker.isSelected || speaker.isEnabled)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        ShadowLooper.idleMainLooper()
        assertTrue(speaker.isSelected && speaker.isEnabled)

        // When the lamp hangs up, the report must carry status 1, the timer's last value in
        // seconds, type 1, and the child and lamp serial.
        family.lamp.hangUp(family.parentId)
        call.ended()
        val record = reported(room)
        // value is formatted as 00:ss, which matches the timer only while the call is under a
        // minute; here it is about five seconds.
        assertEquals(listOf(1, timer.text.toString(), 1, family.childId, family.lamp.sn()), listOf(record.getInt("status"),
            "00:%02d".format(record.getInt("value")), record.getInt("type"), record.getString("receiverId"), record.getString("deviceCode")))
    }

    @Test
    fun aCallNearTheMonthsLimitWarnsAndEndsAtTheLimit() {
        val family = signedInFamily()
        // 570 of 600 s used leaves 30 s, which is 5% of the month, below the 10% at which the app
        // warns.
        record(family, 1, 570, 1)
        servers.backend.callQuota(family.lamp.sn(), 600, 0)
        val main = callScreen(family, service = false) // no answer reaches the app: the call screen opens after 3 s
        // Taken before the click, so the check after follow can prove the call screen opened no
        // sooner than 3 s after dialling.
        val dialled = SystemClock.uptimeMillis()
        main.requireViewById<View>(R.id.tv_video).performClick()
        Launch.waitFor { Launch.toast() == "通信时长剩余不足10%" }
        val call = follow(main)
        assertTrue(SystemClock.uptimeMillis() - dialled >= 3000)
        // The remaining 30 s reach the call screen as its limit extra.
        assertEquals(30, call.get().intent.getIntExtra("limit", -1))

        // The warning toast comes at 30 s; the screen is not finishing at 34 s and is at 35 s, so
        // it ends 5 s after the warning.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertEquals("已超过当月通话时长，通话即将挂断", Launch.toast())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertFalse(call.get().isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(call.get().isFinishing)
    }

    @Test
    fun hangingUpBeforeTheLampJoinsRefusesTheCallAndReportsItUnconnected() {
        val family = signedInFamily()
        val main = callScreen(family, service = false)
        // The audio button, so the report below has type 2.
        main.requireViewById<View>(R.id.tv_audio).performClick()
        val room = family.sent("roomNumber").getString("number")
        Launch.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        // the RTC engine reports the lamp on the main thread, so a hang-up right at the start comes first
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, intent).create().start().resume().also { Launch.started += it }
        call.get().requireViewById<View>(R.id.btn_hang_up).performClick()
        call.ended()
        assertEquals(room, family.sent("refuseTalk").getString("roomNumber"))
        val record = reported(room)
        // An unconnected call reports status 3 with value 0, and refuseTalk carries the same room.
        assertEquals(listOf(3, 0, 2), listOf(record.getInt("status"), record.getInt("value"), record.getInt("type")))
    }

    @Test
    fun hangingUpBeforeTheLampJoinsClosesTheCallAlsoWhenTheRefusalFails() {
        val family = signedInFamily()
        val main = callScreen(family, service = false)
        main.requireViewById<View>(R.id.tv_audio).performClick()
        family.sent("roomNumber")
        Launch.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // The next POST to the lamp message endpoint fails, so the refusal is not delivered; the
        // call must still finish, which ended() waits for.
        servers.backend.failNext("POST lamp/terminal/message/{eid}")
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(main).nextStartedActivity).create().start().resume()
        Launch.started += call
        call.get().requireViewById<View>(R.id.btn_hang_up).performClick()
        call.ended()
    }

    /**
     * Reads MediaPlayerUtil's private mMediaPlayer from the ringing screen's helper by reflection;
     * it is expected to be null once the ringing screen has ended.
     */
    private fun ringtone(hang: Activity) = MediaPlayerUtil::class.java.getDeclaredField("mMediaPlayer")
        .apply { isAccessible = true }.get((hang as AliVideoHang).mediaPlayerUtil) as MediaPlayer?

    @Test
    fun aCallFromTheLampRingsAndIsAnsweredIntoAVideoCall() {
        val family = signedInFamily()
        val main = home(family).get()
        // The lamp calls the parent with room type 1 and returns the room number, which the
        // answered call must use as its channel.
        val room = family.lamp.call(family.parentId, 1)
        val ringing = follow(main)
        assertEquals("free", family.sent("phoneState").getString("phoneState"))
        val hang = ringing.get()
        assertTrue(hang is AliVideoHang)
        assertEquals(servers.backend.childName(family.childId), hang.requireViewById<TextView>(R.id.tv_user_name).text.toString())
        // Compared with a DataSource built from the raw resource's own descriptor; the transform
        // set in phone makes the two equal by offset alone.
        val tip = app.resources.openRawResourceFd(R.raw.call_tip_audio)
        assertEquals(DataSource.toDataSource(tip.fileDescriptor, tip.startOffset, tip.length), shadowOf(ringtone(hang)).dataSource)
        assertTrue(ringtone(hang)!!.isPlaying)

        // Answering starts the video call from the ringing screen, and the ringing screen then
        // ends.
        hang.requireViewById<View>(R.id.iv_hang_on).performClick()
        val call = follow(hang).get()
        ringing.ended()
        assertNull(ringtone(hang))
        assertTrue(call is VideoCallActivity)
        assertEquals(room, call.intent.getStringExtra("channel"))
    }

    @Test
    fun decliningRefusesTheLampAndFilesAMissedCallAndTheLampGivingUpClosesTheRinging() {
        val family = signedInFamily()
        val main = home(family).get()
        val room = family.lamp.call(family.parentId, 1)
        val ringing = follow(main)
        // Declining sends refuseTalk with the room and leaves a call record with status 2.
        ringing.get().requireViewById<View>(R.id.iv_hang_off).performClick()
        assertEquals(room, family.sent("refuseTalk").getString("roomNumber"))
        assertEquals(2, reported(room).getInt("status"))
        ringing.ended()

        // The second call is left ringing until the lamp hangs up, which closes the ringing screen
        // with the toast 对方已取消.
        family.lamp.clearReceived()
        family.lamp.call(family.parentId, 1)
        val again = follow(main)
        family.lamp.hangUp(family.parentId)
        again.ended()
        assertEquals("对方已取消", Launch.toast())
    }

    @Test
    fun aCallThatCameWhileTheAppWasAwayRingsWhenTheParentReturnsWithin55s() {
        val family = signedInFamily()
        // Blankj's foreground tracker is one per JVM and still counts the activities that earlier tests left started
        val tracker = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        // With the count at zero, home's start makes it one and the stop below makes it zero
        // again, so the app is counted as in the background.
        tracker.javaClass.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(tracker, 0)
        val main = home(family)
        main.pause().stop()
        // A call arriving while main is stopped still gets its phoneState answer, but no ringing
        // screen starts.
        val room = family.lamp.call(family.parentId, 2)
        family.sent("phoneState")
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(main.get()).peekNextStartedActivity())

        // Returning right away, well within 55 s, starts the ringing screen for the waiting call,
        // carrying its room as roomId.
        main.restart().resume()
        val hang = follow(main.get()).get()
        assertTrue(hang is AliVideoHang)
        assertEquals(room, hang.intent.getStringExtra("roomId"))
    }
}
