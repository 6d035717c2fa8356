/*
 * Holds DetailClickListener, a callback that receives a clicked View and an int position.
 */
package com.valvafen.lamp.mobile.ui.message;

import android.view.View;

public class Message {
    public static interface DetailClickListener {
        void onClick(View view, int position);
    }

}
