/*
 * Binds the item_media_preview layout, a ConstraintLayout holding a close ImageView, a duration
 * TextView, a SquareImageView and an AppCompatImageView. inflate creates the layout and hands the
 * root to bind, which finds the four children by id in order. The binding is built only if all
 * four are found; otherwise bind throws and names the first one missing.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.view.SquareImageView;

public final class ItemMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView durationTv;

  /**
   * Typed with the app's own SquareImageView, so the lookup returns that class rather than a plain
   * ImageView.
   */
  @NonNull
  public final SquareImageView imageIv;

  @NonNull
  public final AppCompatImageView playerIv;

  private ItemMediaPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView durationTv, @NonNull SquareImageView imageIv,
      @NonNull AppCompatImageView playerIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.durationTv = durationTv;
    this.imageIv = imageIv;
    this.playerIv = playerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; it is added to below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPreviewBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks past the return to the throw with id naming that view. If close_iv
    // is missing, nothing after it is searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      // The result is assigned as a SquareImageView, so the view with image_iv must be of that
      // class for the assignment to hold.
      SquareImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.player_iv;
      AppCompatImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMediaPreviewBinding((ConstraintLayout) rootView, closeIv, durationTv, imageIv,
          playerIv);
    }
    // The message carries the resource name of the missing id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
