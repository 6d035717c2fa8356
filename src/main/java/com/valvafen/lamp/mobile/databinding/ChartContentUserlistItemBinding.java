/*
 * Binds the user-list item layout, whose root is a FrameLayout, to five typed child-view fields.
 * Either inflate method creates the tree and passes it to bind. bind looks up each child in a
 * fixed order and builds the binding through the private constructor only when all five are found.
 * A missing view makes bind throw with that view's resource name, so a returned binding never
 * holds a null field.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ChartContentUserlistItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the cast in bind means the layout's top view has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chartContentUserlistItem2SurfaceContainer;

  @NonNull
  public final LinearLayout chartContentUserlistItemScreenLayout;

  @NonNull
  public final FrameLayout chartContentUserlistItemSurfaceContainer;

  @NonNull
  public final LinearLayout chartContentUserlistItemVideoLayout;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind, once every child lookup below has succeeded.
   */
  private ChartContentUserlistItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chartContentUserlistItem2SurfaceContainer,
      @NonNull LinearLayout chartContentUserlistItemScreenLayout,
      @NonNull FrameLayout chartContentUserlistItemSurfaceContainer,
      @NonNull LinearLayout chartContentUserlistItemVideoLayout, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.chartContentUserlistItem2SurfaceContainer = chartContentUserlistItem2SurfaceContainer;
    this.chartContentUserlistItemScreenLayout = chartContentUserlistItemScreenLayout;
    this.chartContentUserlistItemSurfaceContainer = chartContentUserlistItemSurfaceContainer;
    this.chartContentUserlistItemVideoLayout = chartContentUserlistItemVideoLayout;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the caller decides where
   * the root goes.
   */
  @NonNull
  public static ChartContentUserlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartContentUserlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root's LayoutParams match that container; attaching, if it
    // was asked for, happens in the addView call below.
    View root = inflater.inflate(R.layout.chart_content_userlist_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartContentUserlistItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to that view's id, and the remaining
    // lookups never run.
    missingId: {
      id = R.id.chart_content_userlist_item2_surface_container;
      FrameLayout chartContentUserlistItem2SurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContentUserlistItem2SurfaceContainer == null) {
        break missingId;
      }

      id = R.id.chart_content_userlist_item_screen_layout;
      LinearLayout chartContentUserlistItemScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartContentUserlistItemScreenLayout == null) {
        break missingId;
      }

      id = R.id.chart_content_userlist_item_surface_container;
      FrameLayout chartContentUserlistItemSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContentUserlistItemSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.chart_content_userlist_item_video_layout;
      LinearLayout chartContentUserlistItemVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartContentUserlistItemVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ChartContentUserlistItemBinding((FrameLayout) rootView,
          chartContentUserlistItem2SurfaceContainer, chartContentUserlistItemScreenLayout,
          chartContentUserlistItemSurfaceContainer, chartContentUserlistItemVideoLayout, tvUsername);
    }
    // For example, if the four earlier children exist but tv_username does not, id equals
    // R.id.tv_username and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
