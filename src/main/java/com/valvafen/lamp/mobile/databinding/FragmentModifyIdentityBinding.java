/*
 * Resolves the three child views of the fragment_modify_identity layout, two TextViews and a
 * RecyclerView under a ConstraintLayout root, into final fields of one object. Inflation goes
 * through bind, which checks the ids in order and throws naming the first missing one instead of
 * returning a partial object.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentModifyIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headTitleTv;

  @NonNull
  public final TextView nextTv;

  /**
   * Found by the id name recyclerView, the same name the mission-list layout uses; bind searches
   * only this root's tree, so the shared name does not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentModifyIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headTitleTv, @NonNull TextView nextTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headTitleTv = headTitleTv;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so its LayoutParams are built while the layout's own root
    // is returned.
    View root = inflater.inflate(R.layout.fragment_modify_identity, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyIdentityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Checked as head_title_tv, next_tv, recyclerView; id then names the first of these that is
    // missing.
    missingId: {
      id = R.id.head_title_tv;
      TextView headTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentModifyIdentityBinding((ConstraintLayout) rootView, headTitleTv, nextTv,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
