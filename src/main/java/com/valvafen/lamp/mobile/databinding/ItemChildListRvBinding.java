/*
 * Binds the item_child_list_rv row layout to typed final fields: a ConstraintLayout root holding a
 * nickname text, two images and two plain View children. inflate builds the tree and passes it to
 * bind, which looks up all five IDs and throws at the first absent one before the private
 * constructor runs.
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

public final class ItemChildListRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView childNicknameTv;

  @NonNull
  public final ImageView imageView5;

  /**
   * Typed as plain View, so any view class under item_split_line passes bind without a cast
   * failure.
   */
  @NonNull
  public final View itemSplitLine;

  @NonNull
  public final ImageView myChildIv;

  @NonNull
  public final View myChildV1;

  private ItemChildListRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView childNicknameTv, @NonNull ImageView imageView5,
      @NonNull View itemSplitLine, @NonNull ImageView myChildIv, @NonNull View myChildV1) {
    this.rootView = rootView;
    this.childNicknameTv = childNicknameTv;
    this.imageView5 = imageView5;
    this.itemSplitLine = itemSplitLine;
    this.myChildIv = myChildIv;
    this.myChildV1 = myChildV1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildListRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildListRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when asked for, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_child_list_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildListRvBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it naming the missing
    // view for the message below.
    missingId: {
      id = R.id.child_nickname_tv;
      TextView childNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (childNicknameTv == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.item_split_line;
      View itemSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSplitLine == null) {
        break missingId;
      }

      id = R.id.my_child_iv;
      ImageView myChildIv = ViewBindings.findChildViewById(rootView, id);
      if (myChildIv == null) {
        break missingId;
      }

      id = R.id.my_child_v1;
      View myChildV1 = ViewBindings.findChildViewById(rootView, id);
      if (myChildV1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChildListRvBinding((ConstraintLayout) rootView, childNicknameTv, imageView5,
          itemSplitLine, myChildIv, myChildV1);
    }
    // Runs only after a break. The message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
