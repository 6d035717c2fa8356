/*
 * Gives typed access to the eight child views of the comment dialog layout, which sits under a
 * ConstraintLayout root. Both inflate methods create the tree and always finish in bind. bind
 * finds each child in turn, then either constructs the binding or throws with the name of the
 * first view it could not find. Fields are final and assigned once in the constructor, so one
 * binding always describes one tree.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class CommentDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the incoming view to ConstraintLayout, so no other root type
   * can be bound here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton commentBack;

  @NonNull
  public final ImageView commentRecord;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView editTextLength;

  @NonNull
  public final EditText etText;

  @NonNull
  public final Button finishDone;

  @NonNull
  public final RecyclerView recyclerViewVoice;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null views.
   */
  private CommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton commentBack, @NonNull ImageView commentRecord,
      @NonNull TextView commentTitle, @NonNull TextView editTextLength, @NonNull EditText etText,
      @NonNull Button finishDone, @NonNull RecyclerView recyclerViewVoice,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.commentBack = commentBack;
    this.commentRecord = commentRecord;
    this.commentTitle = commentTitle;
    this.editTextLength = editTextLength;
    this.etText = etText;
    this.finishDone = finishDone;
    this.recyclerViewVoice = recyclerViewVoice;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so adding getRoot() to a container is left to the
   * caller.
   */
  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's LayoutParams fit it; the root is
    // added, if at all, by the addView call below.
    View root = inflater.inflate(R.layout.comment_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Lookups run in this order and stop at the first null; ids after the missing one are never
    // searched.
    missingId: {
      id = R.id.comment_back;
      ImageButton commentBack = ViewBindings.findChildViewById(rootView, id);
      if (commentBack == null) {
        break missingId;
      }

      id = R.id.comment_record;
      ImageView commentRecord = ViewBindings.findChildViewById(rootView, id);
      if (commentRecord == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.edit_text_length;
      TextView editTextLength = ViewBindings.findChildViewById(rootView, id);
      if (editTextLength == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.finish_done;
      Button finishDone = ViewBindings.findChildViewById(rootView, id);
      if (finishDone == null) {
        break missingId;
      }

      id = R.id.recyclerView_voice;
      RecyclerView recyclerViewVoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVoice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // every child was found.
      return new CommentDialogBinding((ConstraintLayout) rootView, commentBack, commentRecord,
          commentTitle, editTextLength, etText, finishDone, recyclerViewVoice, titleBar);
    }
    // For example, if comment_back is found but comment_record is not, the block breaks with id
    // equal to R.id.comment_record, and that full resource name is placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
