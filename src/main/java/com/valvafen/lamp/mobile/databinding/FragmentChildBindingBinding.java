/*
 * Looks up four child views of an inflated layout by id and holds them, with the root, in final
 * fields. inflate builds the view tree and passes it to bind, which finds the content, next, list
 * and title views in that order and either builds the holder or throws on the first one absent.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentChildBindingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView contentTv;

  public final TextView nextTv;

  public final RecyclerView recyclerView;

  public final TextView titleTv;

  private FragmentChildBindingBinding(ConstraintLayout rootView, TextView contentTv,
      TextView nextTv, RecyclerView recyclerView, TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentChildBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added by hand, so bind gets the inflated root rather than
   * the parent; parent must be non-null when attachToParent is true.
   */
  public static FragmentChildBindingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChildBindingBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break carries out the id that failed: if
    // content_tv is found but next_tv is not, the message names next_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all four views were found; a layout root that is not a ConstraintLayout
      // fails at this cast.
      return new FragmentChildBindingBinding((ConstraintLayout) rootView, contentTv, nextTv,
          recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
