/*
 * Binds the four required child views of layout activity_ali_video_hang under a LinearLayout root.
 * inflate creates the tree and hands it to bind, which either builds the holder or throws naming
 * the first absent id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ActivityAliVideoHangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHangOff;

  @NonNull
  public final ImageView ivHangOn;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityAliVideoHangBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHangOff,
      @NonNull ImageView ivHangOn, @NonNull ImageView ivHead, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivHangOff = ivHangOff;
    this.ivHangOn = ivHangOn;
    this.ivHead = ivHead;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliVideoHangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliVideoHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens afterwards via addView, so bind always
    // receives the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ali_video_hang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliVideoHangBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before the lookup, so a break leaves id holding the first missing view,
    // checked in the order below.
    missingId: {
      id = R.id.iv_hang_off;
      ImageView ivHangOff = ViewBindings.findChildViewById(rootView, id);
      if (ivHangOff == null) {
        break missingId;
      }

      id = R.id.iv_hang_on;
      ImageView ivHangOn = ViewBindings.findChildViewById(rootView, id);
      if (ivHangOn == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityAliVideoHangBinding((LinearLayout) rootView, ivHangOff, ivHangOn, ivHead,
          tvUserName);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
