/*
 * Binds the item_child_select layout, a FrameLayout root with one image and one text child.
 * inflate creates the tree and hands it to bind, and bind returns a binding only when both IDs
 * resolve, otherwise throwing with the missing resource's name.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemChildSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemChildSelectIv;

  @NonNull
  public final TextView itemChildSelectTv;

  /**
   * Private, so only bind creates instances, after both children have been checked for null.
   */
  private ItemChildSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemChildSelectIv, @NonNull TextView itemChildSelectTv) {
    this.rootView = rootView;
    this.itemChildSelectIv = itemChildSelectIv;
    this.itemChildSelectTv = itemChildSelectTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root, which is what bind
    // expects. Attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so it is the one reported if both views are missing.
      id = R.id.item_child_select_iv;
      ImageView itemChildSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildSelectIv == null) {
        break missingId;
      }

      id = R.id.item_child_select_tv;
      TextView itemChildSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildSelectTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the layout root has
      // another type.
      return new ItemChildSelectBinding((FrameLayout) rootView, itemChildSelectIv,
          itemChildSelectTv);
    }
    // Reached only by a break, and builds the message from the ID stored just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
