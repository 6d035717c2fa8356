package com.valvafen.lamp.mobile.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valvafen.lamp.mobile.ui.MainActivity

/**
 * Launcher entry: opens MainActivity (which sends a logged-out user to LoginActivity) and
 * finishes. Started on top of a running task it only finishes, which brings that task to the front.
 */
class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
