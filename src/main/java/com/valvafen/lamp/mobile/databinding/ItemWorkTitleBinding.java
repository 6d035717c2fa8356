/*
 * Wraps the item_work_title layout, a ConstraintLayout root holding five TextViews and a
 * constraint Group, so callers get typed references instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which looks up every child by ID in a fixed
 * order and constructs the binding only when all are found. A direct call to bind works on a tree
 * inflated elsewhere.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemWorkTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAgain;

  @NonNull
  public final Group clickGroup;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView titleTv;

  private ItemWorkTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addAgain,
      @NonNull Group clickGroup, @NonNull TextView delTv, @NonNull TextView editTv,
      @NonNull TextView moreTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addAgain = addAgain;
    this.clickGroup = clickGroup;
    this.delTv = delTv;
    this.editTv = editTv;
    this.moreTv = moreTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent produce layout parameters for the root while
    // leaving attachment to the addView call below. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_work_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the view that was not found, and the throw below reports it.
    missingId: {
      id = R.id.add_again;
      TextView addAgain = ViewBindings.findChildViewById(rootView, id);
      if (addAgain == null) {
        break missingId;
      }

      id = R.id.click_group;
      Group clickGroup = ViewBindings.findChildViewById(rootView, id);
      if (clickGroup == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemWorkTitleBinding((ConstraintLayout) rootView, addAgain, clickGroup, delTv,
          editTv, moreTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
