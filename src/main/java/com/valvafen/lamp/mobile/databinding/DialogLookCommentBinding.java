/*
 * Binds the dialog_look_comment layout: a ConstraintLayout root with a LinearLayout back button, a
 * TextView, a RecyclerView and an EditText. Both inflate overloads inflate without attaching and
 * pass the root to bind. bind resolves the four children by id in a fixed order and fails on the
 * first absent one. A binding can only be built by bind, and every field is final and non-null
 * once built.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class DialogLookCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnShowBack;

  @NonNull
  public final TextView dialogLookComment;

  @NonNull
  public final RecyclerView recyclerViewShowVoice;

  @NonNull
  public final EditText showText;

  private DialogLookCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnShowBack, @NonNull TextView dialogLookComment,
      @NonNull RecyclerView recyclerViewShowVoice, @NonNull EditText showText) {
    this.rootView = rootView;
    this.btnShowBack = btnShowBack;
    this.dialogLookComment = dialogLookComment;
    this.recyclerViewShowVoice = recyclerViewShowVoice;
    this.showText = showText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout's own root; addView below is the only
    // attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_look_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookCommentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception can name the missing view.
    int id;
    // Each lookup sets id before searching so that a break leaves id naming the missing view; for
    // example, if the back button and the EditText were both missing, only btn_show_back would be
    // reported, since it is checked first.
    missingId: {
      id = R.id.btn_show_back;
      LinearLayout btnShowBack = ViewBindings.findChildViewById(rootView, id);
      if (btnShowBack == null) {
        break missingId;
      }

      id = R.id.dialog_look_comment;
      TextView dialogLookComment = ViewBindings.findChildViewById(rootView, id);
      if (dialogLookComment == null) {
        break missingId;
      }

      id = R.id.recyclerView_show_voice;
      RecyclerView recyclerViewShowVoice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShowVoice == null) {
        break missingId;
      }

      id = R.id.show_text;
      EditText showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      // All four children were found; the cast assumes the layout's root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new DialogLookCommentBinding((ConstraintLayout) rootView, btnShowBack,
          dialogLookComment, recyclerViewShowVoice, showText);
    }
    // getResourceName converts the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
