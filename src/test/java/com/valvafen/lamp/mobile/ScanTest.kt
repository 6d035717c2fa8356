/*
 * Tests the scan flow from Home. Each test signs a parent in, opens MainActivity with its
 * MessageService running and subscribed, taps scan, and answers the album picker with a QR picture
 * drawn by zxing. The flow is then followed through the navigation graph by destination id,
 * tapping views found by their visible text, and checked against the backend's records and the
 * lamp's MQTT messages. Phones, lamp serials, client ids and file names come from one shared
 * counter, so the parents and lamps of different tests are distinct.
 */
package com.valvafen.lamp.mobile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.king.zxing.util.CodeUtils
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.message.MessageSubject
import com.valvafen.lamp.mobile.service.MessageService
import com.valvafen.lamp.mobile.ui.MainActivity
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** Home's scan button: a QR code picked from the album follows a bound lamp, activates a new one, or adds a child on the way. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest : AppTest() {

    /**
     * A getter, so every use returns the application Robolectric currently holds.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aCodeThatIsNotALampsGoesToWaiting() {
        signedInFamily()
        val main = home()
        scan(main, "https://example.com/not-a-lamp")
        // Both must hold together: the destination is waiting, and the failure text is shown.
        Launch.waitFor { at(main) == R.id.waiting && find(main.window.decorView, "识别失败") != null }
    }

    @Test
    fun aParentFollowsALampAnotherParentBoundOnlyOnce() {
        // Two families: other owns a lamp already bound to other's child, which me then tries to
        // follow.
        val other = signedInFamily()
        val me = signedInFamily()
        val main = home()
        // Scans the same lamp twice. Each time the title is read before next returns to Home, and
        // the first follow must succeed while the second fails.
        val titles = (1..2).map {
            scan(main, other.lamp.qrCode())
            Launch.waitFor { at(main) == R.id.identityModifyBindDevice }
            tap(main, "妈妈")
            tap(main, "下一步")
            Launch.waitFor { main.findViewById<TextView>(R.id.attention_title_tv)?.text?.isNotEmpty() == true }
            val title = main.findViewById<TextView>(R.id.attention_title_tv)!!.text.toString()
            main.findViewById<View>(R.id.next_tv)!!.performClick()
            Launch.waitFor { at(main) == R.id.nav_home }
            title
        }
        assertEquals(listOf("关注成功", "关注失败"), titles)
        // Only one follow went through, so me must now be linked to other's child.
        assertTrue(me.parentId in servers.backend.parentsOfChild(other.childId))
    }

    @Test
    fun aNewLampIsActivatedForAChildWithoutOne() {
        val (parentId, lamp) = parentWithNewLamp()
        // Adding a child first gives the childBinding list a row to pick.
        val childId = servers.backend.addChild(parentId, "小红", "10010102", "100401")
        val main = home()
        scan(main, lamp.qrCode())
        Launch.waitFor { at(main) == R.id.childBinding }
        tap(main, "小红")
        Launch.waitFor { at(main) == R.id.identityModifyActiveDevice }
        tap(main, "妈妈")
        tap(main, "下一步")
        Launch.waitFor { at(main) == R.id.attention && find(main.window.decorView, "关注成功") != null }
        // During activation the lamp must have received both qrCheck and loginCheck.
        assertNotNull(lamp.awaitMessage("qrCheck", 0))
        assertNotNull(lamp.awaitMessage("loginCheck", 0))
        assertEquals(childId, lamp.childId())
    }

    @Test
    fun aCodeShownBeforeTheLampWasActivatedIsRefused() {
        val (parentId, lamp) = parentWithNewLamp()
        // The code is taken before the backend binds the lamp, so it belongs to the lamp's state
        // before activation.
        val code = lamp.qrCode()
        servers.backend.bindLamp(servers.backend.addChild(parentId, "小红", "10010102", "100401"), lamp.sn())
        val main = home()
        scan(main, code)
        // A refused code leaves the app on Home with the toast.
        Launch.waitFor { Launch.toast() == "二维码已失效！" && at(main) == R.id.nav_home }
    }

    @Test
    fun aChildIsAddedOnTheWayToActivation() {
        // This parent has no child, so childBinding offers only 下一步, which leads to adding one.
        val (_, lamp) = parentWithNewLamp()
        val main = home()
        scan(main, lamp.qrCode())
        Launch.waitFor { at(main) == R.id.childBinding }
        tap(main, "下一步")
        Launch.waitFor { at(main) == R.id.childAdd }

        tap(main, "昵称")
        Launch.waitFor { main.findViewById<View>(R.id.nickname_input) != null }
        main.findViewById<EditText>(R.id.nickname_input)!!.setText("小刚")
        tapMenu(main.findViewById<Toolbar>(R.id.nickname_toolbar)!!)
        // Saving the nickname returns to childAdd, where the next field is filled.
        Launch.waitFor { at(main) == R.id.childAdd }

        tap(main, "年级")
        tapInDialog("一年级")
        tap(main, "男")

        tap(main, "称谓")
        Launch.waitFor { at(main) == R.id.identityModifyChildAdd }
        tap(main, "爸爸")
        tap(main, "下一步")
        Launch.waitFor { at(main) == R.id.childAdd }

        tap(main, "头像")
        tapInDialog("从相册选择")
        pick(main, png(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }))
        // The upload is confirmed by its toast before 下一步 is tapped.
        Launch.waitFor { Launch.toast() == "头像上传成功" }

        tap(main, "下一步")
        Launch.waitFor { at(main) == R.id.attention }
        val child = JSONObject(servers.backend.dump("child", lamp.childId()))
        assertEquals("小刚", child.getString("name"))
        assertEquals("10010101", child.getString("grade"))
        assertEquals("male", child.getString("sex"))
        assertTrue(child.getString("photo").isNotEmpty())
    }

    /** A signed-in parent without children, and a lamp that nobody has bound yet. */
    private fun parentWithNewLamp(): Pair<String, lampstub.Lamp> {
        // The counter value n gives the phone 137 followed by n padded to eight digits, so n = 42
        // gives 13700000042 and the lamp SCAN42.
        val n = next.incrementAndGet()
        val phone = "137%08d".format(n)
        UserToken.parentId = servers.backend.parent(phone)
        UserToken.token = servers.backend.token(phone)
        return UserToken.parentId to servers.lamp("SCAN$n")
    }

    /** Home of the signed-in parent, with the message service that MainActivity starts running as Android runs it. */
    private fun home(): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        MessageSubject.isSubscribeMsg = false // a new process: this parent's topic is not subscribed yet
        val main = Launch.start(Intent(app, MainActivity::class.java))
        // MainActivity only asks for MessageService; Robolectric records that start, and the
        // service is built from the recorded intent and started here.
        Robolectric.buildService(MessageService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        awaitMessages()
        return main
    }

    /** Waits until the app hears its parent's MQTT topic, as it does by the time a user could scan: a lamp's harmless phoneState gets through. */
    private fun awaitMessages() {
        var heard = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard = true }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("message.phone.state"))
        // A separate MQTT client plays the lamp, with a client id made unique by the counter.
        val lamp = MqttClient(servers.mqttUrl, "probe${next.incrementAndGet()}", MemoryPersistence()).apply { connect() }
        var polls = 0
        Launch.waitFor {
            // Publishes on the first poll and every 20th after it, so a message that arrived
            // before the app subscribed is sent again, until the app's local phone-state broadcast
            // is heard.
            if (!heard && polls++ % 20 == 0) lamp.publish("lamp/parent/${UserToken.parentId}", MqttMessage("""{"msgType":"phoneState","content":"{}"}""".toByteArray()))
            heard
        }
        // The probe client and the receiver are removed once the app has heard the message, so
        // later broadcasts are not caught.
        lamp.disconnect()
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
    }

    /** Taps Home's scan button, then the album in the scanner's bar, and picks a picture of a QR code holding [text]. */
    private fun scan(main: Activity, text: String) {
        // The scan button is tapped only once it is shown, since Home may still be loading.
        Launch.waitFor { main.findViewById<View>(R.id.scan)?.isShown == true }
        main.findViewById<View>(R.id.scan)!!.performClick()
        Launch.waitFor { main.findViewById<View>(R.id.scanner_bar) != null }
        // The scanner toolbar's first item is taken to be the album, which opens the document
        // picker.
        tapMenu(main.findViewById<Toolbar>(R.id.scanner_bar)!!)
        pick(main, qrPicture(text))
    }

    /**
     * A picture of a QR code holding [text] that the scanner's library reads: zxing misses a few of its own perfect
     * renderings, as a phone's camera sometimes does, so another error-correction level is drawn then.
     */
    private fun qrPicture(text: String): Uri = ErrorCorrectionLevel.values().asSequence().map { level ->
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.ERROR_CORRECTION to level))
        // Draws each QR module as one black or white pixel at the encoded 300x300 size. The
        // sequence is lazy, so a later error-correction level is drawn only when zxing cannot read
        // the earlier one; if none reads, first throws.
        png(Bitmap.createBitmap(bits.width, bits.height, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until bits.width) for (y in 0 until bits.height) setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        })
    }.first { CodeUtils.parseCode(it.path) == text }

    private fun png(bitmap: Bitmap): Uri {
        // Each picture gets a new name from the counter in the cache directory, so earlier files
        // are never overwritten.
        val file = File(app.cacheDir, "picked${next.incrementAndGet()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Answers the document picker the app opened with [uri], as the system's picker does. */
    private fun pick(main: Activity, uri: Uri) {
        // Waits for the app to open the picker, then requires that it is ACTION_OPEN_DOCUMENT. The
        // looper is not idled here; callers wait for the outcome.
        Launch.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun tapMenu(bar: Toolbar) {
        // Runs the toolbar's first menu item as a tap would.
        bar.menu.performIdentifierAction(bar.menu.getItem(0).itemId, 0)
    }


    /**
     * The main navigation's current destination id, or null while no destination is set.
     */
    private fun at(main: Activity) = Navigation.findNavController(main, R.id.main_navigation).currentDestination?.id

    /** Taps this text in whichever shown dialog holds it (a loading dialog may be showing too). */
    private fun tapInDialog(text: String) {
        var dialog: Dialog? = null
        // Among all dialogs shown so far, takes the latest one that is still showing and holds the
        // text.
        Launch.waitFor { dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, text) != null }; dialog != null }
        tap(dialog!!.window!!.decorView, text)
    }

    private fun tap(main: Activity, text: String) = tap(main.window.decorView, text)

    /** Taps the shown view with this text (or the row that holds it), once it is there. */
    private fun tap(root: View, text: String) {
        var view: View? = null
        Launch.waitFor { view = find(root, text); view != null }
        var v = view!!
        // Climbs to the nearest clickable ancestor, so tapping a label inside a row taps the row;
        // it stops at the top view when none is clickable.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /**
     * Depth first in child order, skipping a hidden subtree whole, so the first visible match
     * wins.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    companion object {
        /**
         * Seeded from nanoTime modulo one million, so separate runs start from different values.
         * With seed 123456 the next phone is 13700123457.
         */
        private val next = AtomicInteger((System.nanoTime() % 1000000).toInt())
    }
}
