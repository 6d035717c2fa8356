/*
 * Binds the item_audio_preview_new layout: a ConstraintLayout root with two image views and a text
 * view. inflate passes the tree to bind, which looks up the three views by id in order. The
 * binding is built only when all three are found; otherwise bind throws a NullPointerException
 * with the missing id's resource name.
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

public final class ItemAudioPreviewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioIv;

  /**
   * Unlike the TextView root in item_audio_preview, this audioShowTv is a child looked up by id
   * under the root.
   */
  @NonNull
  public final TextView audioShowTv;

  @NonNull
  public final ImageView closeIv;

  private ItemAudioPreviewNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioIv,
      @NonNull TextView audioShowTv, @NonNull ImageView closeIv) {
    this.rootView = rootView;
    this.audioIv = audioIv;
    this.audioShowTv = audioShowTv;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_audio_preview_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioPreviewNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.audio_iv;
      ImageView audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.audio_show_tv;
      TextView audioShowTv = ViewBindings.findChildViewById(rootView, id);
      if (audioShowTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of another type throws ClassCastException
      // after the lookups have succeeded.
      return new ItemAudioPreviewNewBinding((ConstraintLayout) rootView, audioIv, audioShowTv,
          closeIv);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, and
    // getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
