/*
 * Callback receiving the Bitmap delivered when a video capture finishes.
 */
package com.valvafen.mvvm.ui.launcher;

import android.graphics.Bitmap;

public interface OnTakeVideoResult {
    void onResult(Bitmap result);
}
