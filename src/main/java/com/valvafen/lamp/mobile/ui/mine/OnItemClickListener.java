/*
 * Callback for a tap on an item of an IdentitySelectAdapter; it receives the adapter, the tapped
 * view and the item's position.
 */
package com.valvafen.lamp.mobile.ui.mine;

import android.view.View;

import com.valvafen.lamp.mobile.ui.mine.adapter.IdentitySelectAdapter;

public interface OnItemClickListener {
    void onItemClick(IdentitySelectAdapter mAdapter, View view, int position);
}
