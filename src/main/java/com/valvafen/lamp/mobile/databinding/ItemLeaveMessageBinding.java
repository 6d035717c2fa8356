/*
 * Binds the item_leave_message layout, a ConstraintLayout holding a toolbar, an EditText with a
 * hint TextView, a RecyclerView and two more TextViews. inflate creates the layout and passes the
 * root to bind, which finds six children by id in a fixed order. titleConstraint is not looked up
 * at all; it is the root itself. A missing child makes bind throw with that view's name instead of
 * returning a binding.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class ItemLeaveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final EditText noteEt;

  @NonNull
  public final TextView noteEtHintTv;

  @NonNull
  public final RecyclerView recyclerViewDialog;

  /**
   * Always the same object as rootView, because bind casts the root into it and does no id lookup.
   */
  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView uploadAudioTv;

  private ItemLeaveMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull EditText noteEt, @NonNull TextView noteEtHintTv,
      @NonNull RecyclerView recyclerViewDialog, @NonNull ConstraintLayout titleConstraint,
      @NonNull MaterialToolbar toolbar, @NonNull TextView uploadAudioTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.noteEt = noteEt;
    this.noteEtHintTv = noteEtHintTv;
    this.recyclerViewDialog = recyclerViewDialog;
    this.titleConstraint = titleConstraint;
    this.toolbar = toolbar;
    this.uploadAudioTv = uploadAudioTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not added; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_leave_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveMessageBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null and break to the throw with id naming that view. If note_et
    // is missing, the hint, RecyclerView, toolbar and upload views are never searched.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.note_et;
      EditText noteEt = ViewBindings.findChildViewById(rootView, id);
      if (noteEt == null) {
        break missingId;
      }

      id = R.id.note_et_hint_tv;
      TextView noteEtHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noteEtHintTv == null) {
        break missingId;
      }

      id = R.id.recyclerView_dialog;
      RecyclerView recyclerViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDialog == null) {
        break missingId;
      }

      // The root is used as titleConstraint with no lookup, so id is not changed here and a
      // failure at the toolbar still reports the toolbar's id.
      ConstraintLayout titleConstraint = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_audio_tv;
      TextView uploadAudioTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadAudioTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLeaveMessageBinding((ConstraintLayout) rootView, addTv, noteEt, noteEtHintTv,
          recyclerViewDialog, titleConstraint, toolbar, uploadAudioTv);
    }
    // Converts the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
