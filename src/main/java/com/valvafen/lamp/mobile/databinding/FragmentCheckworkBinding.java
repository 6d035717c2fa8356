/*
 * Gives typed access to the fragment_checkwork layout, whose root is a SwipeRefreshLayout
 * containing a list, a title ConstraintLayout and a toolbar. bind resolves the three children by
 * id in order and exposes the root twice, as rootView and as swipeLayout. If any child is absent,
 * it throws with the name of the missing id.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class FragmentCheckworkBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView checkRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCheckworkBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView checkRecyclerView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull ConstraintLayout titleConstraint, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkRecyclerView = checkRecyclerView;
    this.swipeLayout = swipeLayout;
    this.titleConstraint = titleConstraint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // A break leaves id on the lookup that failed. For example, a missing toolbar reports toolbar
    // after both earlier views were found.
    missingId: {
      id = R.id.check_recyclerView;
      RecyclerView checkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkRecyclerView == null) {
        break missingId;
      }

      // swipeLayout is the root itself, cast rather than looked up, so id is not updated here and
      // no null check is needed.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      id = R.id.title_constraint;
      ConstraintLayout titleConstraint = ViewBindings.findChildViewById(rootView, id);
      if (titleConstraint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both root arguments refer to the same object.
      return new FragmentCheckworkBinding((SwipeRefreshLayout) rootView, checkRecyclerView,
          swipeLayout, titleConstraint, toolbar);
    }
    // getResourceName gives a readable name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
