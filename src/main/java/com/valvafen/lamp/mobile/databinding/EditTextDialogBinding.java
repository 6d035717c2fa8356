/*
 * Holds typed references to the views of the edit_text_dialog layout: an EditText, a title bar
 * frame, a cancel image and a done label. bind looks them up under the given root and throws a
 * NullPointerException naming the first missing id; if all are found, it hands them to the private
 * constructor. Both inflate overloads end in bind.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class EditTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etText;

  /**
   * Refers to the same object as rootView and getRoot(), so the layout's root is exposed under a
   * second name.
   */
  @NonNull
  public final ConstraintLayout rootDialog;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvDone;

  private EditTextDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etText,
      @NonNull ConstraintLayout rootDialog, @NonNull FrameLayout titleBar,
      @NonNull ImageView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etText = etText;
    this.rootDialog = rootDialog;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root is returned for bind. When
    // attachToParent is true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only the root's
      // descendants. id is not updated here, since this step cannot fail the null check; a root of
      // another class throws ClassCastException instead.
      ConstraintLayout rootDialog = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // rootDialog and the first argument are the same view, so both fields of the result point to
      // it.
      return new EditTextDialogBinding((ConstraintLayout) rootView, etText, rootDialog, titleBar,
          tvCancel, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
