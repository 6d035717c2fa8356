/*
 * Binds the item_home_work_empty layout, whose root is a lone ImageView, so the binding holds only
 * that root and exposes no other fields. inflate creates the view and passes it to bind.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class ItemHomeWorkEmptyBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemHomeWorkEmptyBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to below when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkEmptyBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new ItemHomeWorkEmptyBinding((ImageView) rootView);
  }
}
