/*
 * Holds typed references to the views of the fragment_addwork layout: a toolbar, a filter label, a
 * divider view, a TabLayout and a ViewPager2, with the root ConstraintLayout also exposed as
 * titleConstraint. bind resolves the five children by id and stops at the first one that is
 * absent, throwing a NullPointerException with its resource name. Both inflate overloads delegate
 * to bind. Because tab and viewpager come from one bind call, callers that pair them always get
 * both from the same tree.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valvafen.lamp.mobile.R;

public final class FragmentAddworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterTv;

  /**
   * Typed as plain View, so a widget of any class under split_v satisfies the lookup.
   */
  @NonNull
  public final View splitV;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentAddworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView filterTv,
      @NonNull View splitV, @NonNull TabLayout tab, @NonNull ConstraintLayout titleConstraint,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.filterTv = filterTv;
    this.splitV = splitV;
    this.tab = tab;
    this.titleConstraint = titleConstraint;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. addView does the
    // attaching when requested and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_addwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.filter_tv;
      TextView filterTv = ViewBindings.findChildViewById(rootView, id);
      if (filterTv == null) {
        break missingId;
      }

      id = R.id.split_v;
      View splitV = ViewBindings.findChildViewById(rootView, id);
      if (splitV == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused as titleConstraint, because findChildViewById only
      // searches below the root. id keeps R.id.tab here, but the next step sets it again before
      // any check can fail.
      ConstraintLayout titleConstraint = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last check. If toolbar and viewpager are both absent, the error names toolbar, the
      // earlier of the two.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentAddworkBinding((ConstraintLayout) rootView, filterTv, splitV, tab,
          titleConstraint, toolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
