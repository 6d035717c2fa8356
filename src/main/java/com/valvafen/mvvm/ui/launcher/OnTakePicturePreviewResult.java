/*
 * Callback receiving the preview Bitmap captured by the camera.
 */
package com.valvafen.mvvm.ui.launcher;

import android.graphics.Bitmap;

public interface OnTakePicturePreviewResult {
    void onResult(Bitmap result);
}
