/*
 * Binds the dialog_item_text_bottom layout, whose single TextView is both the root and itemTv. The
 * structure matches the other single-view item bindings: inflate delegates to bind, which rejects
 * null and casts the root.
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

public final class DialogItemTextBottomBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTv;

  private DialogItemTextBottomBinding(@NonNull TextView rootView, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemTextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemTextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so the result is the TextView, not parent;
    // attachToParent then decides whether addView is called.
    View root = inflater.inflate(R.layout.dialog_item_text_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemTextBottomBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so the null root is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the item view, so itemTv and rootView refer to one object; a root of
    // another type throws ClassCastException.
    TextView itemTv = (TextView) rootView;

    return new DialogItemTextBottomBinding((TextView) rootView, itemTv);
  }
}
