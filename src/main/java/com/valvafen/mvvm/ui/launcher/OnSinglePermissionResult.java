/*
 * Callback receiving whether one requested permission is granted.
 */
package com.valvafen.mvvm.ui.launcher;

public interface OnSinglePermissionResult {
    void onResult(boolean isGranted);
}
