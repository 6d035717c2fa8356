/*
 * Holds typed references to the views of the fragment_about layout: a FrameLayout root with one
 * image view and two text views. Either inflate overload builds the tree and passes it to bind.
 * bind looks up the three children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Instances are built only by bind, so any existing binding has all three views set.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aboutQrIv;

  @NonNull
  public final TextView scanToAttentionTv;

  @NonNull
  public final TextView versionTv;

  private FragmentAboutBinding(@NonNull FrameLayout rootView, @NonNull ImageView aboutQrIv,
      @NonNull TextView scanToAttentionTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.aboutQrIv = aboutQrIv;
    this.scanToAttentionTv = scanToAttentionTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.about_qr_iv;
      ImageView aboutQrIv = ViewBindings.findChildViewById(rootView, id);
      if (aboutQrIv == null) {
        break missingId;
      }

      id = R.id.scan_to_attention_tv;
      TextView scanToAttentionTv = ViewBindings.findChildViewById(rootView, id);
      if (scanToAttentionTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout. A root of another class passes every lookup and then fails
      // this cast with ClassCastException.
      return new FragmentAboutBinding((FrameLayout) rootView, aboutQrIv, scanToAttentionTv,
          versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
