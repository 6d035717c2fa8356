/*
 * Decides whether work tied to a Context should still go ahead by finding the Activity behind it
 * and checking whether it is finishing or destroyed.
 */
package com.valvafen.lamp.mobile.ui.addwork.photoselect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper around another wrapper falls
            // through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Any other context, including null, counts as valid.
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        // A null Activity is reported as destroyed, so the caller treats the request as invalid.
        if (mActivity == null) {
            return true;
        }
        return mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
