/*
 * Binds the item_audio_preview layout, whose root is itself a TextView. bind checks the root for
 * null and then stores that same view twice, as rootView and as audioShowTv, so getRoot and the
 * field refer to one object.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvafen.lamp.mobile.R;

public final class ItemAudioPreviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView audioShowTv;

  private ItemAudioPreviewBinding(@NonNull TextView rootView, @NonNull TextView audioShowTv) {
    this.rootView = rootView;
    this.audioShowTv = audioShowTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioPreviewBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root that is not a TextView fails with
    // ClassCastException here.
    TextView audioShowTv = (TextView) rootView;

    return new ItemAudioPreviewBinding((TextView) rootView, audioShowTv);
  }
}
