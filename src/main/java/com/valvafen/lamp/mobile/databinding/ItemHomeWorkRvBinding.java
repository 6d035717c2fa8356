/*
 * Binds the item_home_work_rv layout, a RelativeLayout with three TextViews, an ImageView and a
 * plain View. inflate creates the layout and hands the root to bind, which looks up all five
 * children by id in a fixed order. Only when every lookup succeeds does it build the binding
 * through the private constructor; otherwise it throws with the name of the first missing view.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemHomeWorkRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkStateTv;

  @NonNull
  public final ImageView workCv;

  @NonNull
  public final TextView workTimeTv;

  @NonNull
  public final TextView workTitleTv;

  /**
   * Typed as plain View, so whatever view class carries work_title_v in the layout can be bound
   * here.
   */
  @NonNull
  public final View workTitleV;

  private ItemHomeWorkRvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkStateTv, @NonNull ImageView workCv, @NonNull TextView workTimeTv,
      @NonNull TextView workTitleTv, @NonNull View workTitleV) {
    this.rootView = rootView;
    this.checkStateTv = checkStateTv;
    this.workCv = workCv;
    this.workTimeTv = workTimeTv;
    this.workTitleTv = workTitleTv;
    this.workTitleV = workTitleV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without the view being added; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_work_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkRvBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id still set, and later ids are not searched. If
    // work_cv and work_time_tv are both missing, only work_cv is reported.
    missingId: {
      id = R.id.check_state_tv;
      TextView checkStateTv = ViewBindings.findChildViewById(rootView, id);
      if (checkStateTv == null) {
        break missingId;
      }

      id = R.id.work_cv;
      ImageView workCv = ViewBindings.findChildViewById(rootView, id);
      if (workCv == null) {
        break missingId;
      }

      id = R.id.work_time_tv;
      TextView workTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workTimeTv == null) {
        break missingId;
      }

      id = R.id.work_title_tv;
      TextView workTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (workTitleTv == null) {
        break missingId;
      }

      id = R.id.work_title_v;
      // With the target type View, this lookup accepts any view that has the id.
      View workTitleV = ViewBindings.findChildViewById(rootView, id);
      if (workTitleV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemHomeWorkRvBinding((RelativeLayout) rootView, checkStateTv, workCv, workTimeTv,
          workTitleTv, workTitleV);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
