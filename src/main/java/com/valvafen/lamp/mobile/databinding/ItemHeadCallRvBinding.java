/*
 * Binds the item_head_call_rv layout, whose root is a single TextView, so bind needs no child
 * lookup. rootView and callHeadItemTv hold the same view, and inflate passes each new root to
 * bind.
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

public final class ItemHeadCallRvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView callHeadItemTv;

  private ItemHeadCallRvBinding(@NonNull TextView rootView,
      @NonNull TextView callHeadItemTv) {
    this.rootView = rootView;
    this.callHeadItemTv = callHeadItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadCallRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadCallRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but the view is not added; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_head_call_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadCallRvBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView callHeadItemTv = (TextView) rootView;

    return new ItemHeadCallRvBinding((TextView) rootView, callHeadItemTv);
  }
}
