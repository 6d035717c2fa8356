// Stand-in for Umeng push's message handler: only the dismiss PendingIntent, a broadcast to the app
// itself that nothing needs to receive.
package com.umeng.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public PendingIntent getDismissPendingIntent(Context context, UMessage message) {
        Intent intent = new Intent("com.umeng.message.action.DISMISS");
        intent.setPackage(context.getPackageName());
        if (message != null) {
            intent.putExtra("body", message.getRaw().toString());
        }
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
