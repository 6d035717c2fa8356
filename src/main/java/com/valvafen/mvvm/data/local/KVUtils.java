/*
 * Wraps the default MMKV instance in a process-wide singleton with typed put, get and remove calls
 * that forward straight to MMKV. The instance is created lazily the first time getInstance is
 * called, and its constructor calls MMKV.defaultMMKV, so MMKV.initialize (done in
 * BaseApp.onCreate) must have run before then. BaseRepository takes this singleton in its
 * constructor.
 */
package com.valvafen.mvvm.data.local;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class KVUtils {
    private MMKV mmkv;

    private KVUtils() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
    }

    public static KVUtils getInstance() {
        return Holder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM builds instance only when Holder is first touched,
     * in getInstance, and class initialization makes that creation thread-safe without locking.
     */
    private static class Holder {
        private static KVUtils instance = new KVUtils();
    }

    public void putInt(@NonNull String key, int value) {
        mmkv.putInt(key, value);
    }

    public void putBoolean(@NonNull String key, boolean value) {
        mmkv.putBoolean(key, value);
    }

    public void putString(@NonNull String key, String value) {
        mmkv.putString(key, value);
    }

    public void putFloat(@NonNull String key, float value) {
        mmkv.putFloat(key, value);
    }

    public void putLong(@NonNull String key, long value) {
        mmkv.putLong(key, value);
    }

    public void putStringSet(@NonNull String key, Set<String> stringSet) {
        mmkv.putStringSet(key, stringSet);
    }

    /**
     * Each getter returns defValue when the key is absent; for example, getInt("count", 0) yields
     * 0 on a fresh store.
     */
    public int getInt(@NonNull String key, int defValue) {
        return mmkv.getInt(key, defValue);
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        return mmkv.getBoolean(key, defValue);
    }

    public String getString(@NonNull String key, String defValue) {
        return mmkv.getString(key, defValue);
    }

    public float getFloat(@NonNull String key, float defValue) {
        return mmkv.getFloat(key, defValue);
    }

    public long getLong(@NonNull String key, long defValue) {
        return mmkv.getLong(key, defValue);
    }

    public Set<String> getStringSet(@NonNull String key, Set<String> defValue) {
        return mmkv.getStringSet(key, defValue);
    }

    public void removeValueForKey(@NonNull String key) {
        mmkv.removeValueForKey(key);
    }

    public void removeValueForKeys(@NonNull String[] keys) {
        mmkv.removeValuesForKeys(keys);
    }


}
