/*
 * Binds the toast layout: a root LinearLayout with one required TextView, tv_message_toast.
 * inflate builds the tree, and bind either wraps the root and that TextView or throws a
 * NullPointerException naming the id.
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

public final class AliyunVideoCallToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-root view this binding exposes; callers reach the root through getRoot.
   */
  @NonNull
  public final TextView tvMessageToast;

  private AliyunVideoCallToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessageToast) {
    this.rootView = rootView;
    this.tvMessageToast = tvMessageToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliyunVideoCallToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunVideoCallToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aliyun_video_call_toast_view, parent, false);
    // Only when attachToParent is true, and a null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliyunVideoCallToastViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // If the root is not a ViewGroup the search finds nothing, and this check fails.
      id = R.id.tv_message_toast;
      TextView tvMessageToast = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageToast == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AliyunVideoCallToastViewBinding((LinearLayout) rootView, tvMessageToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
