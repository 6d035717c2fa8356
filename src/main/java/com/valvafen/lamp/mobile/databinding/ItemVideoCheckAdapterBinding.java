/*
 * Gives typed access to the six children of the item_video_check_adapter layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and the two-argument form can attach the new
 * root to a supplied parent. bind checks the children one by one in declaration order and stops at
 * the first missing id, reporting it by resource name. Three of the fields are LinearLayout
 * containers, not leaf widgets.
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

public final class ItemVideoCheckAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, so callers can toggle or add to the whole group, not just one widget.
   */
  @NonNull
  public final LinearLayout commentVoiceLayout;

  @NonNull
  public final LinearLayout layoutVoiceCheck;

  @NonNull
  public final ImageView videoIvIconAudio;

  @NonNull
  public final ImageView videoIvIconDel;

  @NonNull
  public final LinearLayout videoLayoutIvDel;

  @NonNull
  public final TextView videoTvTime;

  private ItemVideoCheckAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentVoiceLayout, @NonNull LinearLayout layoutVoiceCheck,
      @NonNull ImageView videoIvIconAudio, @NonNull ImageView videoIvIconDel,
      @NonNull LinearLayout videoLayoutIvDel, @NonNull TextView videoTvTime) {
    this.rootView = rootView;
    this.commentVoiceLayout = commentVoiceLayout;
    this.layoutVoiceCheck = layoutVoiceCheck;
    this.videoIvIconAudio = videoIvIconAudio;
    this.videoIvIconDel = videoIvIconDel;
    this.videoLayoutIvDel = videoLayoutIvDel;
    this.videoTvTime = videoTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCheckAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCheckAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own LinearLayout. The
    // optional attachment follows as a separate step.
    View root = inflater.inflate(R.layout.item_video_check_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCheckAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks decides which id is reported. For example, with both layout_voice_check
      // and video_tv_time missing, only layout_voice_check appears in the message.
      id = R.id.comment_voice_layout;
      LinearLayout commentVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentVoiceLayout == null) {
        break missingId;
      }

      id = R.id.layout_voice_check;
      LinearLayout layoutVoiceCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceCheck == null) {
        break missingId;
      }

      id = R.id.video_iv_icon_audio;
      ImageView videoIvIconAudio = ViewBindings.findChildViewById(rootView, id);
      if (videoIvIconAudio == null) {
        break missingId;
      }

      id = R.id.video_iv_icon_del;
      ImageView videoIvIconDel = ViewBindings.findChildViewById(rootView, id);
      if (videoIvIconDel == null) {
        break missingId;
      }

      id = R.id.video_layout_iv_del;
      LinearLayout videoLayoutIvDel = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutIvDel == null) {
        break missingId;
      }

      id = R.id.video_tv_time;
      TextView videoTvTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTvTime == null) {
        break missingId;
      }

      // All six lookups returned non-null by this point; only the root cast can still fail.
      return new ItemVideoCheckAdapterBinding((LinearLayout) rootView, commentVoiceLayout,
          layoutVoiceCheck, videoIvIconAudio, videoIvIconDel, videoLayoutIvDel, videoTvTime);
    }
    // id holds the id of the lookup that returned null. getResourceName converts it for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
