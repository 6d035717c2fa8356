/*
 * Callback receiving the Uri of the contact the user picked.
 */
package com.valvafen.mvvm.ui.launcher;

import android.net.Uri;

public interface OnPickContactResult {
    void onResult(Uri uri);
}
