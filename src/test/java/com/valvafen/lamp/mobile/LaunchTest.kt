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
        println("Screen: ${login.javaClass.simpleName}")
        Launch.texts(login.window.decorView).forEach { println("  $it") }
        println("Screenshot: ${Launch.screenshot(login, "start-screen").absolutePath}")
    }
}
