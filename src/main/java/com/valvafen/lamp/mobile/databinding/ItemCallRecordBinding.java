/*
 * Binds the item_call_record layout to typed fields. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds one image view and two text views by id and wraps them
 * together with the FrameLayout root. Callers can also call bind directly on a view tree that is
 * already inflated. If a child is missing, bind throws with the resource name of the first id it
 * could not find, so a layout that no longer matches fails here rather than leaving a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemCallRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemCallTime;

  @NonNull
  public final TextView tvItemDuration;

  private ItemCallRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemIcon,
      @NonNull TextView tvItemCallTime, @NonNull TextView tvItemDuration) {
    this.rootView = rootView;
    this.ivItemIcon = ivItemIcon;
    this.tvItemCallTime = tvItemCallTime;
    this.tvItemDuration = tvItemDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit that parent.
    // Passing false keeps the root detached, so only the attachToParent flag decides whether it is
    // added.
    View root = inflater.inflate(R.layout.item_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the id that failed.
    missingId: {
      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_call_time;
      TextView tvItemCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCallTime == null) {
        break missingId;
      }

      id = R.id.tv_item_duration;
      TextView tvItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ItemCallRecordBinding((FrameLayout) rootView, ivItemIcon, tvItemCallTime,
          tvItemDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
