/*
 * Base class for the Robolectric tests. The shared stub servers start once per class before any
 * app code runs, and manifest providers are created before each test. Every activity registered in
 * Launch.started is ended after the test. signedInFamily seeds a parent on the servers and writes
 * the session straight into UserToken.
 */
package com.valvafen.lamp.mobile

import com.valvafen.lamp.mobile.data.UserToken
import lampstub.Servers
import androidx.startup.InitializationProvider
import com.blankj.utilcode.util.UtilsFileProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

/** Base of the app's tests: the servers run before the App starts, and each test can seed its own family. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val servers: Servers get() = Servers.shared()

    /** Android creates the manifest's providers at process start: utilcode's keeps the app, androidx.startup's WorkManager. */
    @Before
    fun startProviders() {
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
    }

    /**
     * Ends the screens a test left open, as Android does when their task goes: their observers and receivers would
     * otherwise take the late answers of this test's session into the next test's.
     */
    @After
    fun endScreens() {
        // Goes newest first and skips screens already destroyed. Each step runs in runCatching, so
        // a screen in an unexpected state cannot stop the rest.
        Launch.started.asReversed().filter { !it.get().isDestroyed }.forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            runCatching { it.destroy() }
        }
        Launch.started.clear()
    }

    /** A new parent with a child whose lamp is bound, signed in the way a finished login leaves the app. */
    fun signedInFamily(): Servers.Family {
        val n = next.incrementAndGet()
        // One counter numbers the phone, the child name and the lamp serial alike: 7 gives
        // 13900000007 and SN7.
        val family = servers.family("139%08d".format(n), "小明$n", "SN$n")
        UserToken.token = servers.backend.token(family.phone)
        UserToken.parentId = family.parentId
        return family
    }

    companion object {
        /**
         * Seeded from nanoTime modulo a million, so numbers differ between runs.
         */
        private val next = AtomicInteger((System.nanoTime() % 1000000).toInt())

        @BeforeClass
        @JvmStatic
        fun startServers() {
            Servers.shared()
        }
    }
}
