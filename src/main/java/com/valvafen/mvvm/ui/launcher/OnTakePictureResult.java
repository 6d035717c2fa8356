/*
 * Callback receiving whether the camera saved a picture to the given Uri.
 */
package com.valvafen.mvvm.ui.launcher;

public interface OnTakePictureResult {
    void onResult(boolean isSave);
}
