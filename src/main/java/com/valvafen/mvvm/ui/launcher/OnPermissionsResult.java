/*
 * Callback receiving a map from each requested permission name to its grant state.
 */
package com.valvafen.mvvm.ui.launcher;

import java.util.Map;

public interface OnPermissionsResult {
    void onResult(Map<String, Boolean> permissions);
}
