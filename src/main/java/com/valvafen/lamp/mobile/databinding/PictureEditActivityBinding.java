/*
 * Binds the picture_edit_activity layout, a FrameLayout root holding a PictureEditView canvas and
 * a ViewSwitcher, to typed fields. The inflate overloads build the tree and defer to bind. bind
 * looks up the two children by ID and raises a NullPointerException naming the first one missing.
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

public final class PictureEditActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same FrameLayout instance as the public rootView field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final PictureEditView imageCanvas;

  /**
   * Public handle on the root FrameLayout, set from the same view as root, so callers can use
   * either.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher vsOp;

  private PictureEditActivityBinding(@NonNull FrameLayout root,
      @NonNull PictureEditView imageCanvas, @NonNull FrameLayout rootView,
      @NonNull ViewSwitcher vsOp) {
    this.root = root;
    this.imageCanvas = imageCanvas;
    this.rootView = rootView;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PictureEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.image_canvas;
      PictureEditView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      // The root is not searched by ID but cast directly. A root that is not a FrameLayout fails
      // with ClassCastException here, before the switcher lookup.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.vs_op;
      ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      return new PictureEditActivityBinding((FrameLayout) rootView, imageCanvas, rootView_, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
