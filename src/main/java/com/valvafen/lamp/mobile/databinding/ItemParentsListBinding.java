/*
 * Binds the item_parents_list layout, whose root is a single TextView with no children. The
 * inflate overloads produce that view and bind wraps it, so the root and the one public field are
 * the same object.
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

public final class ItemParentsListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView parentsListItemTv;

  private ItemParentsListBinding(@NonNull TextView rootView, @NonNull TextView parentsListItemTv) {
    this.rootView = rootView;
    this.parentsListItemTv = parentsListItemTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentsListBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail on a missing root, so an explicit check gives a
    // clear error instead of a later failure on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the field is simply the root cast to TextView. The cast throws
    // if the layout's root is some other type.
    TextView parentsListItemTv = (TextView) rootView;

    return new ItemParentsListBinding((TextView) rootView, parentsListItemTv);
  }
}
