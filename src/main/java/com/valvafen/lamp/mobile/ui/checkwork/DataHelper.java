/*
 * Keeps one process-wide map from string keys to weakly held objects, so stored objects can still
 * be garbage collected; getData returns null for an unknown key or an object that has been
 * collected.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DataHelper {
    private static final DataHelper helper = new DataHelper();
    Map<String, WeakReference<Object>> data = new HashMap<>();

    public static DataHelper getInstance(){
        return helper;
    }

    public void saveData(String key,Object obj){
        // Saving under an existing key replaces the old entry; entries stay in the map with a
        // cleared reference after their object is collected.
        data.put(key,new WeakReference<>(obj));
    }

    public Object getData(String key){
            WeakReference<Object> weakReference = data.get(key);
            if (weakReference == null){
                return null;
            }
        return weakReference.get();
    }
}
