/*
 * Collects typed references to the ten children of the item_work_content layout under a
 * ConstraintLayout root, including three constraint Barriers. inflate creates the views and hands
 * the root to bind. bind requires every child, barriers included, and throws with the first
 * missing id. Nothing is cached beyond these references.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemWorkContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same field name and id as in ItemPlanListBinding, but typed ImageButton here, so code shared
   * between the two bindings cannot treat moreTv as one type.
   */
  @NonNull
  public final ImageButton moreTv;

  @NonNull
  public final Barrier moreTvBarrier;

  @NonNull
  public final Barrier noteBarrier;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final AppCompatImageView playerIv;

  @NonNull
  public final Barrier stateBarrier;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final ImageView thumbnailIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemWorkContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton moreTv,
      @NonNull Barrier moreTvBarrier, @NonNull Barrier noteBarrier, @NonNull TextView noteTv,
      @NonNull AppCompatImageView playerIv, @NonNull Barrier stateBarrier,
      @NonNull TextView stateTv, @NonNull ImageView thumbnailIv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.moreTvBarrier = moreTvBarrier;
    this.noteBarrier = noteBarrier;
    this.noteTv = noteTv;
    this.playerIv = playerIv;
    this.stateBarrier = stateBarrier;
    this.stateTv = stateTv;
    this.thumbnailIv = thumbnailIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.more_tv;
      ImageButton moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      // Barriers are looked up like any other view, so a layout without this barrier fails binding
      // even though it shows nothing.
      id = R.id.more_tv_barrier;
      Barrier moreTvBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moreTvBarrier == null) {
        break missingId;
      }

      id = R.id.note_barrier;
      Barrier noteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (noteBarrier == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.player_iv;
      // The lookup is typed as AppCompatImageView, which is a subclass of ImageView. The id must
      // therefore resolve to that type or a subclass of it.
      AppCompatImageView playerIv = ViewBindings.findChildViewById(rootView, id);
      if (playerIv == null) {
        break missingId;
      }

      id = R.id.state_barrier;
      Barrier stateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (stateBarrier == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.thumbnail_iv;
      ImageView thumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Built only after all ten lookups succeeded, in the order fixed above.
      return new ItemWorkContentBinding((ConstraintLayout) rootView, moreTv, moreTvBarrier,
          noteBarrier, noteTv, playerIv, stateBarrier, stateTv, thumbnailIv, timeTv, titleTv);
    }
    // The failing id is whichever one was assigned last before the break; for example, if note_tv
    // is missing, later ids such as title_tv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
