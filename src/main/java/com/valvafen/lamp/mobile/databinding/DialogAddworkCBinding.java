/*
 * Binds a layout with the same seven child ids as DialogAddworkBinding, but this one is inflated
 * from a different layout resource and has a CoordinatorLayout root. Either inflate method builds
 * the tree and passes it to bind. bind looks up each child in order, then constructs the binding
 * or throws with the first missing view's name. Because of the cast in bind, a tree whose root is
 * not a CoordinatorLayout cannot be bound here, even if it contains all seven ids.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class DialogAddworkCBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the cast in bind restricts it to a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
   * Only reached from bind, once no lookup has returned null.
   */
  private DialogAddworkCBinding(@NonNull CoordinatorLayout rootView,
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller must place getRoot() into a container.
   */
  @NonNull
  public static DialogAddworkCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddworkCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching LayoutParams; the root is not
    // added until the addView call below.
    View root = inflater.inflate(R.layout.dialog_addwork_c, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddworkCBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block on null, leaving id set to the failed lookup and
    // skipping every later one.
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

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DialogAddworkCBinding((CoordinatorLayout) rootView, customWorkContentTv,
          customWorkIv, customWorkTv, tapToHideIv, workPlanContentTv, workPlanIv, workPlanTv);
    }
    // For example, if all children but work_plan_tv are found, the last check fails, id equals
    // R.id.work_plan_tv, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
