/*
 * Callback that reports upload progress as one long value of the amount transferred.
 */
package com.valvafen.lamp.mobile.ui.addwork.upload;

public interface FileUploadProgressListener {
    void transferred(long transferred);
}
