/*
 * Binds the video-preview layout. inflate builds the view tree, and bind checks that the single
 * child view with id jzv, a JzvdStd, exists before wrapping it together with the root
 * ConstraintLayout. If that view is missing, binding stops with a NullPointerException naming the
 * id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.valvafen.lamp.mobile.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JzvdStd jzv;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JzvdStd jzv) {
    this.rootView = rootView;
    this.jzv = jzv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams for the root. Attaching is separate and happens
    // only when asked.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so a root that itself carries this id does
      // not count. A root that is not a ViewGroup yields null here.
      id = R.id.jzv;
      JzvdStd jzv = ViewBindings.findChildViewById(rootView, id);
      if (jzv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, jzv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
