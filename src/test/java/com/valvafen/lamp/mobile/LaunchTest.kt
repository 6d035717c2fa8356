/*
 * Follows a first-run launch through the splash screen and MainActivity to the login screen, each
 * reached through Launch.next exactly as the app starts it. On the login screen it checks that the
 * phone field is shown and that the agreement checkbox fits within the window's width. It then
 * prints the screen's visible texts and the path of its screenshot.
 */
package com.valvafen.lamp.mobile

import com.valvafen.lamp.mobile.ui.MainActivity
import com.valvafen.lamp.mobile.ui.login.LoginActivity
import com.valvafen.lamp.mobile.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** The README's start command: launches the app from the launcher, prints the screen it lands on and draws it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest : AppTest() {

    @Test
    fun newUserLandsOnPhoneNumberInput() {
        val splash = Launch.fromLauncher()
        assertTrue(splash is SplashActivity)
        val main = Launch.next(splash)
        assertTrue(main is MainActivity)
        val login = Launch.next(main)
        assertTrue(login is LoginActivity)

        val mobile = login.findViewById<android.widget.EditText>(R.id.mobile_et)
        assertTrue(mobile!!.isShown)
        // the agreement checkbox can be ticked: it lies within the screen's width
        val agree = login.findViewById<android.view.View>(R.id.agreement_cb)!!
        // getLocationOnScreen fills in x then y; only x and the view's width are checked against
        // the decor view's width.
        val at = IntArray(2).also { agree.getLocationOnScreen(it) }
        assertTrue(at[0] >= 0 && at[0] + agree.width <= login.window.decorView.width)
        println("Screen: ${login.javaClass.simpleName}")
        Launch.texts(login.window.decorView).forEach { println("  $it") }
        println("Screenshot: ${Launch.screenshot(login, "start-screen").absolutePath}")
    }
}
