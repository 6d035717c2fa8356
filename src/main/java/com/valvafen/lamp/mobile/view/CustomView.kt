/*
 * A View subclass that adds no behaviour beyond its single-Context constructor.
 */
package com.valvafen.lamp.mobile.view

import android.content.Context
import android.view.View

class CustomView(context: Context): View(context) {
}
