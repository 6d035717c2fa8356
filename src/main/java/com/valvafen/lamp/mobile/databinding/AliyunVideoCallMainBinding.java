/*
 * Binds the main call screen: a root LinearLayout containing the app's AlivcVideoCallView and two
 * TextViews, tv_copy and tv_title. bind resolves these three in order and returns a binding only
 * when all exist, so callers can use every field without null checks. Otherwise it throws naming
 * the first missing id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.AlivcVideoCallView;

public final class AliyunVideoCallMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view class from this app. The layout must declare it with this id and class for bind to
   * succeed.
   */
  @NonNull
  public final AlivcVideoCallView alivcVideocallView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  private AliyunVideoCallMainBinding(@NonNull LinearLayout rootView,
      @NonNull AlivcVideoCallView alivcVideocallView, @NonNull TextView tvCopy,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alivcVideocallView = alivcVideocallView;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliyunVideoCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunVideoCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is always what bind receives.
    View root = inflater.inflate(R.layout.aliyun_video_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliyunVideoCallMainBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // Looked up first, so its absence is reported even when the TextViews are also missing.
      id = R.id.alivc_videocall_view;
      AlivcVideoCallView alivcVideocallView = ViewBindings.findChildViewById(rootView, id);
      if (alivcVideocallView == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AliyunVideoCallMainBinding((LinearLayout) rootView, alivcVideocallView, tvCopy,
          tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
