/*
 * Wraps the item_app_no_app layout, which declares no child views by id, so the binding holds only
 * the FrameLayout root returned by getRoot. inflate builds the tree, and bind wraps it.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class ItemAppNoAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAppNoAppBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppNoAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppNoAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_no_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppNoAppBinding bind(@NonNull View rootView) {
    // The only validation in bind: a null root is rejected here, and a root of another type fails
    // with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppNoAppBinding((FrameLayout) rootView);
  }
}
