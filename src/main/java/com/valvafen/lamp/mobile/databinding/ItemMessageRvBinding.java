/*
 * Binds the item_message_rv layout, a ConstraintLayout with an icon ImageView and four TextViews
 * for title, time, details and a details link. inflate creates the layout and passes the root to
 * bind, which looks up the five children by id in a fixed order. bind returns a binding only when
 * all five are found; otherwise it throws with the first missing view's name.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemMessageRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView like the others, bound from the check_details id.
   */
  @NonNull
  public final TextView checkDetails;

  @NonNull
  public final TextView messageDetailsTv;

  @NonNull
  public final ImageView messageIconIv;

  @NonNull
  public final TextView messageTimeTv;

  @NonNull
  public final TextView messageTitleTv;

  private ItemMessageRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkDetails, @NonNull TextView messageDetailsTv,
      @NonNull ImageView messageIconIv, @NonNull TextView messageTimeTv,
      @NonNull TextView messageTitleTv) {
    this.rootView = rootView;
    this.checkDetails = checkDetails;
    this.messageDetailsTv = messageDetailsTv;
    this.messageIconIv = messageIconIv;
    this.messageTimeTv = messageTimeTv;
    this.messageTitleTv = messageTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without the view being added; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRvBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id still set, so later ids are not searched. If
    // message_icon_iv and message_time_tv are both missing, only message_icon_iv is reported.
    missingId: {
      id = R.id.check_details;
      TextView checkDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkDetails == null) {
        break missingId;
      }

      id = R.id.message_details_tv;
      TextView messageDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailsTv == null) {
        break missingId;
      }

      id = R.id.message_icon_iv;
      ImageView messageIconIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIconIv == null) {
        break missingId;
      }

      id = R.id.message_time_tv;
      TextView messageTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeTv == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMessageRvBinding((ConstraintLayout) rootView, checkDetails, messageDetailsTv,
          messageIconIv, messageTimeTv, messageTitleTv);
    }
    // getResourceName maps the id to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
