/*
 * Binds the item_child_list_show layout, whose FrameLayout root holds a head photo image and a
 * nickname text. Both inflate overloads end in bind, which requires both child IDs and otherwise
 * throws with the resource name of the missing one.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemChildListShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView childHeadPhotoIv;

  @NonNull
  public final TextView childNicknameTv;

  private ItemChildListShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView childHeadPhotoIv, @NonNull TextView childNicknameTv) {
    this.rootView = rootView;
    this.childHeadPhotoIv = childHeadPhotoIv;
    this.childNicknameTv = childNicknameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildListShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildListShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached automatically, so bind
    // always receives the item root itself.
    View root = inflater.inflate(R.layout.item_child_list_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildListShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when both are missing: the photo is checked
      // first.
      id = R.id.child_head_photo_iv;
      ImageView childHeadPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (childHeadPhotoIv == null) {
        break missingId;
      }

      id = R.id.child_nickname_tv;
      TextView childNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (childNicknameTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // FrameLayout.
      return new ItemChildListShowBinding((FrameLayout) rootView, childHeadPhotoIv, childNicknameTv);
    }
    // Only a break reaches this point, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
