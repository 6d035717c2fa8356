/*
 * Binds one small-window item: a root FrameLayout with a FrameLayout frame_remote_container and a
 * TextView tv_videocall_username. Each inflate call builds a new view tree and so a separate
 * binding. bind requires both views and otherwise throws naming the missing one.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class AliyunVideoCallSmallWindowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child distinct from the root FrameLayout; getRoot returns the outer one.
   */
  @NonNull
  public final FrameLayout frameRemoteContainer;

  @NonNull
  public final TextView tvVideocallUsername;

  private AliyunVideoCallSmallWindowItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameRemoteContainer, @NonNull TextView tvVideocallUsername) {
    this.rootView = rootView;
    this.frameRemoteContainer = frameRemoteContainer;
    this.tvVideocallUsername = tvVideocallUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliyunVideoCallSmallWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no parent to become
    // LayoutParams, so a caller adding the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunVideoCallSmallWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater always returns the item root and bind can
    // cast it.
    View root = inflater.inflate(R.layout.aliyun_video_call_small_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliyunVideoCallSmallWindowItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // Checked before the username TextView, so if both are absent only frame_remote_container is
      // reported.
      id = R.id.frame_remote_container;
      FrameLayout frameRemoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameRemoteContainer == null) {
        break missingId;
      }

      id = R.id.tv_videocall_username;
      TextView tvVideocallUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvVideocallUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a FrameLayout.
      return new AliyunVideoCallSmallWindowItemBinding((FrameLayout) rootView,
          frameRemoteContainer, tvVideocallUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
