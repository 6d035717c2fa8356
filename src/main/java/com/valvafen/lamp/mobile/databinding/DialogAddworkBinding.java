/*
 * Binds the add-work dialog layout, whose root is a ConstraintLayout, to seven typed child fields.
 * Callers inflate through either inflate method or pass an existing tree to bind. bind resolves
 * the children one by one and throws on the first missing one, so a returned binding never holds a
 * null field.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class DialogAddworkBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customWorkContentTv;

  @NonNull
  public final ImageView customWorkIv;

  @NonNull
  public final TextView customWorkTv;

  @NonNull
  public final ImageView tapToHideIv;

  @NonNull
  public final TextView workPlanContentTv;

  @NonNull
  public final ImageView workPlanIv;

  @NonNull
  public final TextView workPlanTv;

  /**
   * Invoked only by bind after all seven lookups succeed.
   */
  private DialogAddworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customWorkContentTv, @NonNull ImageView customWorkIv,
      @NonNull TextView customWorkTv, @NonNull ImageView tapToHideIv,
      @NonNull TextView workPlanContentTv, @NonNull ImageView workPlanIv,
      @NonNull TextView workPlanTv) {
    this.rootView = rootView;
    this.customWorkContentTv = customWorkContentTv;
    this.customWorkIv = customWorkIv;
    this.customWorkTv = customWorkTv;
    this.tapToHideIv = tapToHideIv;
    this.workPlanContentTv = workPlanContentTv;
    this.workPlanIv = workPlanIv;
    this.workPlanTv = workPlanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is left detached.
   */
  @NonNull
  public static DialogAddworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting LayoutParams for the root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_addwork, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddworkBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the rest of the lookups and goes to the throw with id
    // still naming the missing view.
    missingId: {
      id = R.id.custom_work_content_tv;
      TextView customWorkContentTv = ViewBindings.findChildViewById(rootView, id);
      if (customWorkContentTv == null) {
        break missingId;
      }

      id = R.id.custom_work_iv;
      ImageView customWorkIv = ViewBindings.findChildViewById(rootView, id);
      if (customWorkIv == null) {
        break missingId;
      }

      id = R.id.custom_work_tv;
      TextView customWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (customWorkTv == null) {
        break missingId;
      }

      id = R.id.tap_to_hide_iv;
      ImageView tapToHideIv = ViewBindings.findChildViewById(rootView, id);
      if (tapToHideIv == null) {
        break missingId;
      }

      id = R.id.work_plan_content_tv;
      TextView workPlanContentTv = ViewBindings.findChildViewById(rootView, id);
      if (workPlanContentTv == null) {
        break missingId;
      }

      id = R.id.work_plan_iv;
      ImageView workPlanIv = ViewBindings.findChildViewById(rootView, id);
      if (workPlanIv == null) {
        break missingId;
      }

      id = R.id.work_plan_tv;
      TextView workPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (workPlanTv == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the bound root is not a ConstraintLayout.
      return new DialogAddworkBinding((ConstraintLayout) rootView, customWorkContentTv, customWorkIv,
          customWorkTv, tapToHideIv, workPlanContentTv, workPlanIv, workPlanTv);
    }
    // For example, if the first three children exist but tap_to_hide_iv does not, id is
    // R.id.tap_to_hide_iv and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
