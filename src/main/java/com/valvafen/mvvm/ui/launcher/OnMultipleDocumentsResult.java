/*
 * Callback receiving the list of Uris chosen in a multi-document picker.
 */
package com.valvafen.mvvm.ui.launcher;

import android.net.Uri;

import java.util.List;

public interface OnMultipleDocumentsResult {
    void onResult(List<Uri> uris);
}
