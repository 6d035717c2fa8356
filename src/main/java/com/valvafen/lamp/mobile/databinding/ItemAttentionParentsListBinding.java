/*
 * Binds the item_attention_parents_list layout, a FrameLayout root holding two text views, callTv
 * and telTv. Both inflate overloads call bind, which finds the two views by id in that order. If
 * either is missing, bind throws a NullPointerException naming the first missing id, so a
 * constructed binding always has both fields set.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemAttentionParentsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final TextView telTv;

  private ItemAttentionParentsListBinding(@NonNull FrameLayout rootView, @NonNull TextView callTv,
      @NonNull TextView telTv) {
    this.rootView = rootView;
    this.callTv = callTv;
    this.telTv = telTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionParentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionParentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. parent, when given, only
    // supplies layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.item_attention_parents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionParentsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If call_tv is missing, the block breaks before tel_tv is checked, so the message names
    // call_tv even when both are absent.
    missingId: {
      id = R.id.call_tv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      return new ItemAttentionParentsListBinding((FrameLayout) rootView, callTv, telTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
