/*
 * Callback receiving the ActivityResult from an activity started for a result.
 */
package com.valvafen.mvvm.ui.launcher;

import androidx.activity.result.ActivityResult;

public interface OnPageResult {
    void onResult(ActivityResult result);
}
