package com.valvafen.lamp.mobile.umeng

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opened from a push notification built by MyCustomMessageService; hands the raw push ("body")
 * to MfrMessageActivity, which checks the login and handles it, then finishes.
 */
class MyCustomNotificationClickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, MfrMessageActivity::class.java)
        intent.putExtra("body", getIntent().getStringExtra("body"))
        startActivity(intent)
        finish()
    }
}
