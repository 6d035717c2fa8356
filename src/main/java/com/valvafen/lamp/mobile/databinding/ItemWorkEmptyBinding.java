/*
 * Binds the item_work_empty layout, whose root view has no children that need to be looked up.
 * inflate builds the view and bind wraps it. Both fields refer to that one root.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class ItemWorkEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View titleTv;

  private ItemWorkEmptyBinding(@NonNull View rootView, @NonNull View titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkEmptyBinding bind(@NonNull View rootView) {
    // Without this check, a null root would be stored silently, because nothing below dereferences
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so the root may be any View type. The titleTv field is the same object as
    // the root.
    View titleTv = rootView;

    return new ItemWorkEmptyBinding(rootView, titleTv);
  }
}
