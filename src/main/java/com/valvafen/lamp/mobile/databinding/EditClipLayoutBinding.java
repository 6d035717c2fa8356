/*
 * Binds the edit_clip_layout layout: a LinearLayout root holding a ConstraintLayout action
 * container, two TextViews, an ImageButton and an ImageView. Both inflate overloads inflate the
 * layout without attaching and hand the root to bind. bind resolves the five children by id in a
 * fixed order, and the first missing one ends the lookups with a NullPointerException naming it.
 * The resulting fields are final, so a binding always refers to the views it was built with.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class EditClipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout actionContainer;

  /**
   * Declared and looked up as a TextView, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView ibClipCancel;

  @NonNull
  public final TextView ibClipDone;

  /**
   * The only ImageButton here; the cancel and done controls are TextViews.
   */
  @NonNull
  public final ImageButton ibClipRotate;

  /**
   * Declared and looked up as an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvClipReset;

  private EditClipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionContainer, @NonNull TextView ibClipCancel,
      @NonNull TextView ibClipDone, @NonNull ImageButton ibClipRotate,
      @NonNull ImageView tvClipReset) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.ibClipCancel = ibClipCancel;
    this.ibClipDone = ibClipDone;
    this.ibClipRotate = ibClipRotate;
    this.tvClipReset = tvClipReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root rather than parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.edit_clip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditClipLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    // A break from any lookup below skips the constructor and leaves id on the view that was
    // missing, which the code after the block reports.
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches the root's descendants, so the action container is found even
      // though the buttons may be its children.
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.ib_clip_cancel;
      TextView ibClipCancel = ViewBindings.findChildViewById(rootView, id);
      if (ibClipCancel == null) {
        break missingId;
      }

      id = R.id.ib_clip_done;
      TextView ibClipDone = ViewBindings.findChildViewById(rootView, id);
      if (ibClipDone == null) {
        break missingId;
      }

      id = R.id.ib_clip_rotate;
      ImageButton ibClipRotate = ViewBindings.findChildViewById(rootView, id);
      if (ibClipRotate == null) {
        break missingId;
      }

      id = R.id.tv_clip_reset;
      ImageView tvClipReset = ViewBindings.findChildViewById(rootView, id);
      if (tvClipReset == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new EditClipLayoutBinding((LinearLayout) rootView, actionContainer, ibClipCancel,
          ibClipDone, ibClipRotate, tvClipReset);
    }
    // The id is turned into its resource name so the exception shows, for example, ib_clip_rotate
    // rather than an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
