/*
 * Holds the root and seven child views of the device-info layout so callers can use them without
 * further lookups. Either inflate overload builds the view tree from R.layout.fragment_deviceinfo
 * and passes it to bind. bind finds every required child by ID and only then calls the private
 * constructor; if any child is absent it throws instead of returning a partial binding. All fields
 * are final and set once, so a binding always belongs to one root, which getRoot hands back for
 * the caller to display.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

/**
 * The type Fragment deviceinfo binding.
 */
public final class FragmentDeviceinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceInfoNoteTv;

  @NonNull
  public final TextView deviceInfoNoteTvShow;

  @NonNull
  public final TextView deviceInfoSnTv;

  @NonNull
  public final TextView deviceInfoSnTvShow;

  @NonNull
  public final MaterialToolbar deviceInfoToolbar;

  @NonNull
  public final TextView deviceInfoUnbindTv;

  @NonNull
  public final View deviceInfoUnbindV;

  private FragmentDeviceinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceInfoNoteTv, @NonNull TextView deviceInfoNoteTvShow,
      @NonNull TextView deviceInfoSnTv, @NonNull TextView deviceInfoSnTvShow,
      @NonNull MaterialToolbar deviceInfoToolbar, @NonNull TextView deviceInfoUnbindTv,
      @NonNull View deviceInfoUnbindV) {
    this.rootView = rootView;
    this.deviceInfoNoteTv = deviceInfoNoteTv;
    this.deviceInfoNoteTvShow = deviceInfoNoteTvShow;
    this.deviceInfoSnTv = deviceInfoSnTv;
    this.deviceInfoSnTvShow = deviceInfoSnTvShow;
    this.deviceInfoToolbar = deviceInfoToolbar;
    this.deviceInfoUnbindTv = deviceInfoUnbindTv;
    this.deviceInfoUnbindV = deviceInfoUnbindV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment deviceinfo binding.
   *
   * @param inflater the inflater
   * @return the fragment deviceinfo binding
   */
  @NonNull
  public static FragmentDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment deviceinfo binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment deviceinfo binding
   */
  @NonNull
  public static FragmentDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies layout params, and the attaching is
    // done by hand below. Passing attachToParent true with a null parent fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_deviceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment deviceinfo binding.
   *
   * @param rootView the root view
   * @return the fragment deviceinfo binding
   */
  @NonNull
  public static FragmentDeviceinfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.device_info_note_tv;
      TextView deviceInfoNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoNoteTv == null) {
        break missingId;
      }

      id = R.id.device_info_note_tv_show;
      TextView deviceInfoNoteTvShow = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoNoteTvShow == null) {
        break missingId;
      }

      id = R.id.device_info_sn_tv;
      TextView deviceInfoSnTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoSnTv == null) {
        break missingId;
      }

      id = R.id.device_info_sn_tv_show;
      TextView deviceInfoSnTvShow = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoSnTvShow == null) {
        break missingId;
      }

      id = R.id.device_info_toolbar;
      MaterialToolbar deviceInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoToolbar == null) {
        break missingId;
      }

      id = R.id.device_info_unbind_tv;
      TextView deviceInfoUnbindTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoUnbindTv == null) {
        break missingId;
      }

      id = R.id.device_info_unbind_v;
      View deviceInfoUnbindV = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoUnbindV == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentDeviceinfoBinding((ConstraintLayout) rootView, deviceInfoNoteTv,
          deviceInfoNoteTvShow, deviceInfoSnTv, deviceInfoSnTvShow, deviceInfoToolbar,
          deviceInfoUnbindTv, deviceInfoUnbindV);
    }
    // Turns the numeric ID into its package:type/entry name for the message, so the error names
    // the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
