/*
 * Tests push handling. It builds the JSON body a push service hands over and feeds it straight
 * into MyCustomMessageService, then reads the NotificationManager's shadow. A tap is followed with
 * Launch.start on the notification's saved content intent, then with Launch.next through the
 * vendor activity to the call screen. MfrMessageActivity is also started directly with a body
 * extra, which checks how a call's age is judged and what happens with pushes that are not calls.
 */
package com.valvafen.lamp.mobile

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.alivcrtc.login.AliVideoHang
import com.valvafen.lamp.mobile.umeng.MfrMessageActivity
import com.valvafen.lamp.mobile.umeng.MyCustomMessageService
import com.valvafen.lamp.mobile.umeng.MyCustomNotificationClickActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/** Push: off on the login screen and on after login, a push becomes a notification, a tap opens what it points to. */
class PushTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on every use, so it lists all notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** A call push from the lamp as the push service hands it over: display type, body and the room in extra. */
    private fun callPush(room: String, sentAt: Long): String {
        // The room details go into extra.msgContent as a JSON string rather than a nested object.
        // timestamp carries sentAt, on which the 61-second-old case depends.
        val roomNumber = JSONObject().put("senderName", "小明").put("number", room).put("senderId", "c1")
            .put("roomType", 1).put("deviceCode", "SN1").put("timestamp", sentAt)
        return JSONObject().put("msg_id", "m1").put("display_type", "notification")
            .put("body", JSONObject().put("title", "来电").put("text", "小明邀请你视频通话").put("ticker", "来电")
                .put("after_open", "go_app").put("play_sound", "true"))
            .put("extra", JSONObject().put("msgType", "roomNumber").put("msgContent", roomNumber.toString()))
            .toString()
    }

    private fun deliver(body: String) {
        // Builds the service with the body extra and runs create, then one start command with
        // flags 0 and start id 1, as the system does for a single delivery.
        Robolectric.buildService(MyCustomMessageService::class.java, Intent().putExtra("body", body)).create().startCommand(0, 1)
    }

    @Test
    fun pushIsOffOnTheLoginScreenAndOnAfterLogin() {
        // The chain passes through splash and main to the login screen, where a push must post no
        // notification.
        Launch.next(Launch.next(Launch.fromLauncher()))
        deliver(callPush("r1", System.currentTimeMillis()))
        assertEquals(0, notifications.size)

        signedInFamily()
        Launch.start(Intent(app, MainActivity::class.java))
        deliver(callPush("r2", System.currentTimeMillis()))
        // android.text is the notification's main text extra; single() also requires exactly one
        // notification.
        assertEquals("小明邀请你视频通话", notifications.single().extras.getString("android.text"))
    }

    @Test
    fun tappingACallNotificationOpensTheIncomingCallScreen() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the ring tone has no media data here
        signedInFamily()
        Launch.start(Intent(app, MainActivity::class.java))
        deliver(callPush("r3", System.currentTimeMillis()))

        // The saved intent of the pending intent is what the system would send when the user taps
        // the notification.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        val click = Launch.start(tap)
        assertTrue(click is MyCustomNotificationClickActivity)
        val vendor = Launch.next(click)
        assertTrue(vendor is MfrMessageActivity)
        // The vendor activity starts the call screen only later, so the start is awaited before
        // Launch.next follows it.
        Launch.waitFor { shadowOf(vendor).peekNextStartedActivity() != null }
        val call = Launch.next(vendor)
        assertTrue(call is AliVideoHang)
        // The room number in the push must reach the call screen as its roomId extra.
        assertEquals("r3", call.intent.getStringExtra("roomId"))
    }

    @Test
    fun aVendorPushForACallOlderThanAMinuteIsNotAnswered() {
        signedInFamily()
        // The call was sent 61 s ago, just over a minute.
        val body = callPush("r4", System.currentTimeMillis() - 61_000)
        val vendor = Launch.start(Intent(app, MfrMessageActivity::class.java).putExtra("body", body))
        Launch.waitFor { vendor.isFinishing }
        ShadowLooper.idleMainLooper()
        assertEquals("对方已挂断", Launch.toast())
        // The stale call must close with that toast and start nothing from the vendor activity.
        assertNull(shadowOf(vendor).peekNextStartedActivity())
    }

    @Test
    fun aVendorPushOfAnotherKindWithATextContentRelaunchesTheApp() {
        signedInFamily()
        val body = JSONObject().put("extra", JSONObject().put("msgType", "sittingPositionError").put("msgContent", "坐姿不达标")).toString()
        val vendor = Launch.start(Intent(app, MfrMessageActivity::class.java).putExtra("body", body))
        Launch.waitFor { vendor.isFinishing }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
        // The relaunch is read from the application's recorded starts, not from the vendor
        // activity's, and must name the launcher component.
        assertEquals(launcher, shadowOf(app).nextStartedActivity.component)
    }
}
