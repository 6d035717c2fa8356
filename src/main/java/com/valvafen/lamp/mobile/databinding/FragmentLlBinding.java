/*
 * Wraps a layout whose root is a LinearLayout and that has no child views bound by id, so binding
 * reduces to a null check and a cast of the root.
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

public final class FragmentLlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // With no child lookups, a null root is reported by this message. A root that is not a
      // LinearLayout fails the cast below with ClassCastException.
      throw new NullPointerException("rootView");
    }

    return new FragmentLlBinding((LinearLayout) rootView);
  }
}
