/*
 * Extension properties turn dp or sp counts into pixels using the system display metrics, not any
 * context's configuration.
 */
package com.lm.piccolo.tools

import android.content.res.Resources
import android.util.TypedValue

/**
 * Dp
 */
inline val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * SP
 */
inline val Int.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Int form of Float.dp, e.g. 4.dp at density 2 gives 8f.
 */
inline val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
