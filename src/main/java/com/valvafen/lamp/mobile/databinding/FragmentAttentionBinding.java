/*
 * Gives typed access to the fragment_attention layout, a ConstraintLayout root that holds three
 * text views and an image view. inflate creates the layout and hands its root to bind. bind
 * resolves each child by id in a fixed order and builds the holder only when all four are found.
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

public final class FragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionDetailsTv;

  @NonNull
  public final ImageView attentionStateIv;

  @NonNull
  public final TextView attentionTitleTv;

  @NonNull
  public final TextView nextTv;

  private FragmentAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionDetailsTv, @NonNull ImageView attentionStateIv,
      @NonNull TextView attentionTitleTv, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.attentionDetailsTv = attentionDetailsTv;
    this.attentionStateIv = attentionStateIv;
    this.attentionTitleTv = attentionTitleTv;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params, then added by
    // hand. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // Any failed lookup jumps past the return and leaves id set to the view that was missing. For
    // example, if attention_state_iv is absent, the error names that id and the later lookups are
    // skipped.
    missingId: {
      id = R.id.attention_details_tv;
      // Searches the views under rootView, not rootView itself.
      TextView attentionDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionDetailsTv == null) {
        break missingId;
      }

      id = R.id.attention_state_iv;
      ImageView attentionStateIv = ViewBindings.findChildViewById(rootView, id);
      if (attentionStateIv == null) {
        break missingId;
      }

      id = R.id.attention_title_tv;
      TextView attentionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionTitleTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentAttentionBinding((ConstraintLayout) rootView, attentionDetailsTv,
          attentionStateIv, attentionTitleTv, nextTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
