/*
 * Binds the item_grade_section_header layout, whose root is a single TextView, so no child lookup
 * is needed. Both rootView and gradeSectionHeaderTv refer to that one view, and inflate hands each
 * new root to bind.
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

public final class ItemGradeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gradeSectionHeaderTv;

  private ItemGradeSectionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView gradeSectionHeaderTv) {
    this.rootView = rootView;
    this.gradeSectionHeaderTv = gradeSectionHeaderTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but the view is not added; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grade_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSectionHeaderBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what keeps a null root out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView gradeSectionHeaderTv = (TextView) rootView;

    return new ItemGradeSectionHeaderBinding((TextView) rootView, gradeSectionHeaderTv);
  }
}
