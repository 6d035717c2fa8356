/*
 * Holds a message row's view and looks up its check_details text view once, when the holder is
 * built.
 */
package com.valvafen.lamp.mobile.ui.message

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R

class MessageViewHolder(view: View) : BaseViewHolder(view) {

    var checkDetails: TextView = view.findViewById(R.id.check_details)

}
