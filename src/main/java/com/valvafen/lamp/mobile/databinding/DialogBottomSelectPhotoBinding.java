/*
 * Binds layout dialog_bottom_select_photo: cancel, select and shot texts under a LinearLayout
 * root. inflate builds the tree and bind collects the three views, throwing a NullPointerException
 * with the resource name of the first one not found.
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

public final class DialogBottomSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView shot;

  /**
   * Private so a holder always has all three views filled.
   */
  private DialogBottomSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView select, @NonNull TextView shot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.select = select;
    this.shot = shot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by addView only when asked, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_bottom_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Looks up cancel, select and shot in that order; id is updated before each lookup so a break
    // reports exactly the view that was null.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.shot;
      TextView shot = ViewBindings.findChildViewById(rootView, id);
      if (shot == null) {
        break missingId;
      }

      // The root view is cast, so bind expects a LinearLayout at the top of the layout.
      return new DialogBottomSelectPhotoBinding((LinearLayout) rootView, cancel, select, shot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
