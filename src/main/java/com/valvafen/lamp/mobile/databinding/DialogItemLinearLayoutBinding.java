/*
 * Binds the dialog_item_linear_layout layout, whose root LinearLayout is itself the item_ll view.
 * bind does no child lookup and simply stores the root twice, once as the root and once as itemLl.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class DialogItemLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLl;

  private DialogItemLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLl) {
    this.rootView = rootView;
    this.itemLl = itemLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_linear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemLinearLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below unchanged and yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the item view itself, so itemLl and rootView end up as the same object; a
    // non-LinearLayout root throws ClassCastException.
    LinearLayout itemLl = (LinearLayout) rootView;

    return new DialogItemLinearLayoutBinding((LinearLayout) rootView, itemLl);
  }
}
