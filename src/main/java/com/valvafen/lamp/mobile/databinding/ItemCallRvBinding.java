/*
 * Binds the item_call_rv layout, whose whole tree is a single TextView. The binding's root and its
 * callItemTv field therefore refer to the same view.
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

public final class ItemCallRvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView callItemTv;

  private ItemCallRvBinding(@NonNull TextView rootView, @NonNull TextView callItemTv) {
    this.rootView = rootView;
    this.callItemTv = callItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRvBinding bind(@NonNull View rootView) {
    // This layout needs no child lookups, so a null root is the only case reported here, named by
    // its parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search happens here. The cast throws ClassCastException if bind receives anything
    // other than a TextView.
    TextView callItemTv = (TextView) rootView;

    return new ItemCallRvBinding((TextView) rootView, callItemTv);
  }
}
