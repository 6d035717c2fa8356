/*
 * Binds the item_grade_select_child layout, whose root is one TextView, so bind does no child
 * lookup. rootView and gradeItemTv hold the same object, and inflate passes each new root to bind.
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

public final class ItemGradeSelectChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gradeItemTv;

  private ItemGradeSelectChildBinding(@NonNull TextView rootView,
      @NonNull TextView gradeItemTv) {
    this.rootView = rootView;
    this.gradeItemTv = gradeItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without the view being added; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_grade_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSelectChildBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView gradeItemTv = (TextView) rootView;

    return new ItemGradeSelectChildBinding((TextView) rootView, gradeItemTv);
  }
}
