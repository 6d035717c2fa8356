/*
 * Binds the item_grade_section layout, whose root is itself a TextView, so bind looks up no
 * children. The root and gradeSectionItemTv hold the same view, and inflate passes each new root
 * straight to bind.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class ItemGradeSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gradeSectionItemTv;

  private ItemGradeSectionBinding(@NonNull TextView rootView,
      @NonNull TextView gradeSectionItemTv) {
    this.rootView = rootView;
    this.gradeSectionItemTv = gradeSectionItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grade_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSectionBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView gradeSectionItemTv = (TextView) rootView;

    return new ItemGradeSectionBinding((TextView) rootView, gradeSectionItemTv);
  }
}
