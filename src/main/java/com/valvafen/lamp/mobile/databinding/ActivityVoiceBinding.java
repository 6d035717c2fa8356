/*
 * Binds the voice layout, whose root FrameLayout is exposed twice: privately as rootLayout for
 * getRoot and publicly as rootView. bind finds the PictureEditView image_canvas and the
 * ViewSwitcher vs_op under the root, then builds the binding. If either is missing, it throws
 * naming that view's id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;
import com.vachel.editor.ui.PictureEditView;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final PictureEditView imageCanvas;

  /**
   * Taken from the root itself rather than by an id lookup, so it is non-null once bind succeeds.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher vsOp;

  private ActivityVoiceBinding(@NonNull FrameLayout rootLayout,
      @NonNull PictureEditView imageCanvas, @NonNull FrameLayout rootView,
      @NonNull ViewSwitcher vsOp) {
    this.rootLayout = rootLayout;
    this.imageCanvas = imageCanvas;
    this.rootView = rootView;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      id = R.id.image_canvas;
      PictureEditView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      // Needs no null check because the root was passed in. This cast throws ClassCastException,
      // before vs_op is searched, if the root is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.vs_op;
      ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootLayout and once as rootView_.
      return new ActivityVoiceBinding((FrameLayout) rootView, imageCanvas, rootView_, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
