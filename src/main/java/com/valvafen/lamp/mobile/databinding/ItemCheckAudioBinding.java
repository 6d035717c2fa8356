/*
 * Binds the item_check_audio layout: a LinearLayout root holding two image views, two nested
 * LinearLayouts and a text view, all exposed as final public fields. inflate builds the tree from
 * the layout resource and always hands the root to bind, which resolves each child by id in a
 * fixed order. layoutCheckAudio is not looked up by id; it is the root itself, so it and getRoot
 * return the same object. If any child id has no view, bind stops at that child and throws with
 * its resource name.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemCheckAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconAudio;

  @NonNull
  public final ImageView ivIconDel;

  @NonNull
  public final LinearLayout layoutCheckAudio;

  @NonNull
  public final LinearLayout layoutIvDel;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final TextView tvTime;

  private ItemCheckAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconAudio,
      @NonNull ImageView ivIconDel, @NonNull LinearLayout layoutCheckAudio,
      @NonNull LinearLayout layoutIvDel, @NonNull LinearLayout layoutVoice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIconAudio = ivIconAudio;
    this.ivIconDel = ivIconDel;
    this.layoutCheckAudio = layoutCheckAudio;
    this.layoutIvDel = layoutIvDel;
    this.layoutVoice = layoutVoice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. Attaching is left to addView below, so the
    // flag alone controls it.
    View root = inflater.inflate(R.layout.item_check_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the code after the block knows which one failed. The
    // root cast between lookups does not change id.
    missingId: {
      id = R.id.iv_icon_audio;
      ImageView ivIconAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAudio == null) {
        break missingId;
      }

      id = R.id.iv_icon_del;
      ImageView ivIconDel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDel == null) {
        break missingId;
      }

      // The root view itself is the layout_check_audio container
      LinearLayout layoutCheckAudio = (LinearLayout) rootView;

      // The root has already been cast to LinearLayout at this point. A root of another type
      // therefore fails with ClassCastException, not with the missing-id message.
      id = R.id.layout_iv_del;
      LinearLayout layoutIvDel = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvDel == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The same root view is passed twice, once for the private root field and once for the
      // public layoutCheckAudio field.
      return new ItemCheckAudioBinding((LinearLayout) rootView, ivIconAudio, ivIconDel,
          layoutCheckAudio, layoutIvDel, layoutVoice, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
