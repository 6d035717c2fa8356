package com.valvafen.lamp.mobile

import com.valvafen.lamp.mobile.data.UserToken
import lampstub.Servers
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

/** Base of the app's tests: the servers run before the App starts, and each test can seed its own family. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val servers: Servers get() = Servers.shared()

    /** A new parent with a child whose lamp is bound, signed in the way a finished login leaves the app. */
    fun signedInFamily(): Servers.Family {
        val n = next.incrementAndGet()
        val family = servers.family("139%08d".format(n), "小明$n", "SN$n")
        UserToken.token = servers.backend.token(family.phone)
        UserToken.parentId = family.parentId
        return family
    }

    companion object {
        private val next = AtomicInteger((System.nanoTime() % 1000000).toInt())

        @BeforeClass
        @JvmStatic
        fun startServers() {
            Servers.shared()
        }
    }
}
