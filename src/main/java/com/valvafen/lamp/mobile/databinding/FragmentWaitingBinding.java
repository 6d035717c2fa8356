/*
 * Holds typed references to the views of fragment_waiting: a toolbar, a progress bar, two text
 * views, an image view and two ConstraintLayout Groups. Both inflate overloads end in bind. bind
 * checks the seven required views in a fixed order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id. The root is cast
 * to ConstraintLayout and returned by getRoot.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class FragmentWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like loadingGroup, this Group is a ConstraintLayout helper found by id like any other child,
   * and bind fails if it is missing.
   */
  @NonNull
  public final Group failGroup;

  @NonNull
  public final ImageView failIv;

  @NonNull
  public final TextView failTv;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialToolbar scannerBar;

  /**
   * Reachable only through bind, which has already checked that every argument is non-null.
   */
  private FragmentWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull Group failGroup,
      @NonNull ImageView failIv, @NonNull TextView failTv, @NonNull Group loadingGroup,
      @NonNull TextView loadingTv, @NonNull ProgressBar progressbar,
      @NonNull MaterialToolbar scannerBar) {
    this.rootView = rootView;
    this.failGroup = failGroup;
    this.failIv = failIv;
    this.failTv = failTv;
    this.loadingGroup = loadingGroup;
    this.loadingTv = loadingTv;
    this.progressbar = progressbar;
    this.scannerBar = scannerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given. The returned view is then the
    // layout root that bind expects, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_waiting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order of lookups decides which id is reported. If fail_tv and scanner_bar are both
    // missing, the block breaks at fail_tv and only that id is named.
    missingId: {
      id = R.id.fail_group;
      Group failGroup = ViewBindings.findChildViewById(rootView, id);
      if (failGroup == null) {
        break missingId;
      }

      id = R.id.fail_iv;
      ImageView failIv = ViewBindings.findChildViewById(rootView, id);
      if (failIv == null) {
        break missingId;
      }

      id = R.id.fail_tv;
      TextView failTv = ViewBindings.findChildViewById(rootView, id);
      if (failTv == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scanner_bar;
      MaterialToolbar scannerBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerBar == null) {
        break missingId;
      }

      return new FragmentWaitingBinding((ConstraintLayout) rootView, failGroup, failIv, failTv,
          loadingGroup, loadingTv, progressbar, scannerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
