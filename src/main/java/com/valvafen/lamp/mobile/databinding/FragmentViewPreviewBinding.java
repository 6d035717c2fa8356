/*
 * Gives typed access to the single JzvdStd video player view in fragment_view_preview, whose root
 * is a FrameLayout. The inflate overloads build the view tree and pass it to bind. bind looks up
 * the player by id and throws a NullPointerException naming the id if it is absent, so jzv is
 * never null on a constructed binding.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.valvafen.lamp.mobile.R;

public final class FragmentViewPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JzvdStd jzv;

  private FragmentViewPreviewBinding(@NonNull FrameLayout rootView, @NonNull JzvdStd jzv) {
    this.rootView = rootView;
    this.jzv = jzv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens on the next lines, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_view_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.jzv;
      JzvdStd jzv = ViewBindings.findChildViewById(rootView, id);
      if (jzv == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a FrameLayout.
      return new FragmentViewPreviewBinding((FrameLayout) rootView, jzv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
