/*
 * Callback receiving the Uri of a single document picked for opening.
 */
package com.valvafen.mvvm.ui.launcher;

import android.net.Uri;

public interface OnDocumentResult {
    void onResult(Uri uri);
}
