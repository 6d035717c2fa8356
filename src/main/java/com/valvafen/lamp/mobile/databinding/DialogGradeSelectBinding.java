/*
 * Binds the views of the dialog_grade_select layout: a FrameLayout root with a close ImageView, a
 * RecyclerView and a title TextView. Either inflate overload inflates the layout and hands the
 * root to bind, which resolves the three children by id and fails on the first that is absent. All
 * fields are final and set only in the private constructor, so a binding can only come from bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class DialogGradeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gradeSelectCloseIv;

  @NonNull
  public final RecyclerView gradeSelectRv;

  @NonNull
  public final TextView gradeSelectTitleTv;

  private DialogGradeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gradeSelectCloseIv, @NonNull RecyclerView gradeSelectRv,
      @NonNull TextView gradeSelectTitleTv) {
    this.rootView = rootView;
    this.gradeSelectCloseIv = gradeSelectCloseIv;
    this.gradeSelectRv = gradeSelectRv;
    this.gradeSelectTitleTv = gradeSelectTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root, not parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_grade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    // The labelled block lets any missing child jump straight to the error path with id naming it,
    // for example an absent RecyclerView leaves id at grade_select_rv.
    missingId: {
      id = R.id.grade_select_close_iv;
      ImageView gradeSelectCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (gradeSelectCloseIv == null) {
        break missingId;
      }

      id = R.id.grade_select_rv;
      RecyclerView gradeSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (gradeSelectRv == null) {
        break missingId;
      }

      id = R.id.grade_select_title_tv;
      TextView gradeSelectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeSelectTitleTv == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the cast requires the layout's root to be
      // a FrameLayout.
      return new DialogGradeSelectBinding((FrameLayout) rootView, gradeSelectCloseIv, gradeSelectRv,
          gradeSelectTitleTv);
    }
    // The exception message uses the resource name for id, so the first missing child in lookup
    // order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
