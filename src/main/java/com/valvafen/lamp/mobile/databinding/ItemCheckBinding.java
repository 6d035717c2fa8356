/*
 * Binds the item_check layout: a ConstraintLayout root with four image views, a nested
 * ConstraintLayout named tvBackground, and six text views, all exposed as final public fields.
 * inflate creates the tree from the layout resource and passes the root to bind. bind is the only
 * place the fields are resolved, so binding a view tree that was already inflated gives the same
 * result. bind checks the eleven child ids one after another and stops at the first one not found,
 * reporting its resource name in a NullPointerException. titleConstraint is the root itself rather
 * than a view found by id, so it, getRoot and the private root field share one view.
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

public final class ItemCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVoiceBack;

  /**
   * This field is the same object as rootView, so anything set on it, such as padding or a click
   * listener, applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final ConstraintLayout tvBackground;

  @NonNull
  public final TextView tvChecked;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVoiceBack, @NonNull ConstraintLayout titleConstraint,
      @NonNull ConstraintLayout tvBackground, @NonNull TextView tvChecked,
      @NonNull TextView tvCommit, @NonNull TextView tvCost, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayVideo = ivPlayVideo;
    this.ivThumbnail = ivThumbnail;
    this.ivVoiceBack = ivVoiceBack;
    this.titleConstraint = titleConstraint;
    this.tvBackground = tvBackground;
    this.tvChecked = tvChecked;
    this.tvCommit = tvCommit;
    this.tvCost = tvCost;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view only when asked lets a caller whose container attaches the
    // view itself still get layout params based on the parent.
    View root = inflater.inflate(R.layout.item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. Each break skips the constructor
    // and falls through to the throw, with id holding the id of the lookup that failed.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_voice_back;
      ImageView ivVoiceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBack == null) {
        break missingId;
      }

      // The root view itself is the title_constraint container
      ConstraintLayout titleConstraint = (ConstraintLayout) rootView;

      // The root has already been cast for titleConstraint before this lookup runs. A root that is
      // not a ConstraintLayout fails with ClassCastException before any later id is checked.
      id = R.id.tv_background;
      ConstraintLayout tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_checked;
      TextView tvChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvChecked == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCheckBinding((ConstraintLayout) rootView, ivPlay, ivPlayVideo, ivThumbnail,
          ivVoiceBack, titleConstraint, tvBackground, tvChecked, tvCommit, tvCost, tvCount, tvDate,
          tvName);
    }
    // Example: if tv_cost were missing from the layout, the lookups from iv_play through tv_commit
    // would succeed, the tv_cost lookup would return null, and the message would end with
    // tv_cost's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
