/*
 * Binds the item_grade_select layout, a RelativeLayout holding a category TextView and a
 * RecyclerView. inflate creates the layout and passes the root to bind, which finds both children
 * by id before building the binding through the private constructor. When a child is missing, bind
 * throws and names it instead of returning a partly filled binding.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemGradeSelectBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the two public fields are descendants of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gradeCategoryTv;

  @NonNull
  public final RecyclerView gradeItemSelectRv;

  private ItemGradeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gradeCategoryTv, @NonNull RecyclerView gradeItemSelectRv) {
    this.rootView = rootView;
    this.gradeCategoryTv = gradeCategoryTv;
    this.gradeItemSelectRv = gradeItemSelectRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to below when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSelectBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and a failure breaks to the throw with id still set. If
    // grade_category_tv is missing, grade_item_select_rv is never searched.
    missingId: {
      id = R.id.grade_category_tv;
      TextView gradeCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeCategoryTv == null) {
        break missingId;
      }

      id = R.id.grade_item_select_rv;
      RecyclerView gradeItemSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (gradeItemSelectRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemGradeSelectBinding((RelativeLayout) rootView, gradeCategoryTv,
          gradeItemSelectRv);
    }
    // Converts the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
