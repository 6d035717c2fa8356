// Stand-in for Umeng push's message service: while push is enabled, every start Intent is handed to onMessage,
// so a push is delivered by starting the app's subclass with the payload JSON in the "body" extra.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {
    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && PushAgent.getInstance(this).enabled) {
            onMessage(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
