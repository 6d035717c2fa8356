/*
 * Receives Umeng push payloads in onMessage, parses the "body" extra into a UMessage and branches
 * on display_type. "custom" messages are only logged; "notification" messages are posted as system
 * notifications. handleNotificationMessage builds each one on the "lamp.notify" channel, attaches
 * a click intent that opens MyCustomNotificationClickActivity and Umeng's dismiss intent, posts it
 * and reports the display to UTrack. Notification ids come from the shared counter
 * MessageService.notifyId. Any exception during parsing is caught and printed, so a malformed body
 * posts nothing.
 */
package com.valvafen.lamp.mobile.umeng

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.service.MessageService
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengMessageService
import com.umeng.message.entity.UMessage
import org.json.JSONObject

class MyCustomMessageService : UmengMessageService() {
    companion object {
        private const val TAG = "MyCustomMessageService"
    }
    /**
     * Caches the channel object for this service instance; it is built only the first time but
     * registered on every notification.
     */
    private var channel: NotificationChannel? = null
    override fun onMessage(context: Context, intent: Intent) {
        Log.i(TAG, "onMessage")
        try {
            val message = intent.getStringExtra("body")
            val msg = UMessage(JSONObject(message))
            // Display types other than "notification" and "custom" fall through and are ignored.
            if ("notification" == msg.display_type) {
                this.handleNotificationMessage(msg)
            }
            else
            if ("custom" == msg.display_type) {
                this.handleCustomMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleCustomMessage(msg: UMessage) {
        val raw: JSONObject = msg.getRaw()
        Log.i(TAG, "handleCustomMessage: " + raw)
    }

    private fun handleNotificationMessage(msg: UMessage) {
        val context: Context = this
        var builder: NotificationCompat.Builder? = null
        val notificationManager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //a notification channel is required from Android O on
            if (channel == null) {
                channel = NotificationChannel("lamp.notify", "智能台灯通知", NotificationManager.IMPORTANCE_HIGH)
            }
            //register the channel
            notificationManager.createNotificationChannel(channel!!)
            builder = NotificationCompat.Builder(context, "lamp.notify")
        } else {
            // Before Android O, the builder is created without a channel id.
            builder = NotificationCompat.Builder(context)
        }

        // setTimeoutAfter(60 * 1000) cancels the notification after 60 000 ms, one minute, if it
        // is still showing.
        builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg
            .ticker).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_logo).setAutoCancel(true).setTimeoutAfter(60 * 1000).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        val mNotification: Notification = builder.build()
        val mPendingIntent = getClickPendingIntent(context, msg)
        // The delete and content intents are set on the built Notification, after builder.build().
        mNotification.deleteIntent = getDismissPendingIntent(context, msg)
        mNotification.contentIntent = mPendingIntent
        // For example, if notifyId is 5, the notification is posted with id 5, callId becomes 5
        // and notifyId becomes 6 for the next notification.
        notificationManager.notify(MessageService.notifyId, mNotification)
        UTrack.getInstance().trackMsgShow(msg, mNotification)
        MessageService.callId = MessageService.notifyId
        MessageService.notifyId++
    }

    fun getClickPendingIntent(context: Context, msg: UMessage): PendingIntent {
        val i = Intent(context, MyCustomNotificationClickActivity::class.java)
        i.setPackage(context.packageName)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Passes the full raw JSON to the click activity, so it receives the whole payload.
        i.putExtra("body", msg.getRaw().toString())
        // FLAG_IMMUTABLE is added only from API 23 on. FLAG_CANCEL_CURRENT replaces any pending
        // intent that has the same request code.
        val flags = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        // The request code is the current time in milliseconds truncated to Int, so successive
        // notifications normally get different codes and do not cancel each other's click intents.
        return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), i, flags)
    }

    fun getDismissPendingIntent(context: Context?, msg: UMessage?): PendingIntent {
        // Delegates to a new UmengMessageHandler, so dismissals are handled by Umeng's own dismiss
        // intent.
        return UmengMessageHandler().getDismissPendingIntent(context, msg)
    }
}
