package com.valvafen.lamp.mobile.ui.checkwork;

import android.graphics.Bitmap;

/**
 * The edited picture of one page, with the check type it was made under.
 */
class PhotoChange {

    private final int position;
    private final Bitmap bitmap;
    private final String checkType;

    public PhotoChange(int position, Bitmap bitmap, String checkType) {
        this.position = position;
        this.bitmap = bitmap;
        this.checkType = checkType;
    }

    public int getPosition() {
        return position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
