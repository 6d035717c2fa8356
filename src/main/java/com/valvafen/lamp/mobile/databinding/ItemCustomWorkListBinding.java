/*
 * Binds the item_custom_work_list layout, a ConstraintLayout root with six TextView children, to
 * typed final fields. inflate builds the tree and passes it to bind, which resolves the six IDs in
 * order and throws at the first missing one, so a returned binding always has every field set.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemCustomWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAgain;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemCustomWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAgain, @NonNull TextView editTv, @NonNull TextView itemTitleTv,
      @NonNull TextView noteTv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addAgain = addAgain;
    this.editTv = editTv;
    this.itemTitleTv = itemTitleTv;
    this.noteTv = noteTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true the view is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in field order, and id is written before each one so a break reports
      // the exact missing view.
      id = R.id.add_again;
      TextView addAgain = ViewBindings.findChildViewById(rootView, id);
      if (addAgain == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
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

      // Every argument after the root is a TextView, so swapping two would still compile and show
      // text in the wrong view. Keep this order matched to the constructor.
      return new ItemCustomWorkListBinding((ConstraintLayout) rootView, addAgain, editTv,
          itemTitleTv, noteTv, timeTv, titleTv);
    }
    // getResourceName gives the readable name of the ID that broke the block, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
