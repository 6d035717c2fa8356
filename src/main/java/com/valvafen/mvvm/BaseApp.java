/*
 * Initializes MMKV in the application's onCreate, which KVUtils needs before first use.
 */
package com.valvafen.mvvm;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
    }
}
