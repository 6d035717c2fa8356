/*
 * Binds the progress_dialog_view layout, a RelativeLayout root holding a ProgressBar and a
 * TextView, to typed fields. inflate builds the tree and calls bind. bind looks up the bar before
 * the text and stops at the first missing one with a NullPointerException naming its resource ID.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ProgressDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Progress indicator found under the ID refreshing.
   */
  @NonNull
  public final ProgressBar refreshing;

  @NonNull
  public final TextView text;

  private ProgressDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar refreshing, @NonNull TextView text) {
    this.rootView = rootView;
    this.refreshing = refreshing;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment happens in the addView call, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // If refreshing is missing, the text view is never searched and the error reports refreshing.
    missingId: {
      id = R.id.refreshing;
      ProgressBar refreshing = ViewBindings.findChildViewById(rootView, id);
      if (refreshing == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ProgressDialogViewBinding((RelativeLayout) rootView, refreshing, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
