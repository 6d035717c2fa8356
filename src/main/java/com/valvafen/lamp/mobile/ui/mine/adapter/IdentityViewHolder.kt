/*
 * Bare view holder that only carries the item view.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IdentityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
