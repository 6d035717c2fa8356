/*
 * Gives typed access to five views of the item_app_list layout: an AppCompat image view, three
 * AppCompat text views and a plain view under a ConstraintLayout root. inflate always passes the
 * new tree to bind. bind looks each view up in order and builds the binding only if all are found;
 * otherwise it throws a NullPointerException with the resource name of the first missing id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView enableTv;

  @NonNull
  public final AppCompatImageView logoIv;

  /**
   * Typed only as View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final AppCompatTextView stateTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView enableTv, @NonNull AppCompatImageView logoIv,
      @NonNull View splitLine, @NonNull AppCompatTextView stateTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.enableTv = enableTv;
    this.logoIv = logoIv;
    this.splitLine = splitLine;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false gives the root layout parameters from parent without
   * adding it. With true, the root is added immediately, and the parent must be non-null.
   */
  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this fixed order. With logo_iv and title_tv both missing, the break happens
    // at logo_iv and only that id appears in the message.
    missingId: {
      id = R.id.enable_tv;
      // A view that exists under this id but is not an AppCompatTextView causes ClassCastException
      // at this assignment instead of the missing-view error.
      AppCompatTextView enableTv = ViewBindings.findChildViewById(rootView, id);
      if (enableTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      AppCompatImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.state_tv;
      AppCompatTextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemAppListBinding((ConstraintLayout) rootView, enableTv, logoIv, splitLine,
          stateTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
