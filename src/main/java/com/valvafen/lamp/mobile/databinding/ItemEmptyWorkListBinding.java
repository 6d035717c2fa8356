/*
 * Wraps the views of the item_empty_work_list layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate overload builds the layout and hands its root to bind, which
 * finds each required child by id and passes them to the private constructor. bind can also be
 * called alone on a view that was already inflated. The fields are final and set once, so a
 * binding keeps pointing at the views it was built from.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class ItemEmptyWorkListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; this is the view a caller adds to a
   * hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addWorkTv;

  @NonNull
  public final ImageView noWorkIv;

  @NonNull
  public final TextView noWorkTv;

  private ItemEmptyWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addWorkTv, @NonNull ImageView noWorkIv, @NonNull TextView noWorkTv) {
    this.rootView = rootView;
    this.addWorkTv = addWorkTv;
    this.noWorkIv = noWorkIv;
    this.noWorkTv = noWorkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the inflater gives the root no layout params from a
   * container.
   */
  @NonNull
  public static ItemEmptyWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without adding the
    // view. Attaching happens just below and only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyWorkListBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the return, so control reaches the throw
    // with id holding the first missing view. If add_work_tv and no_work_tv were both absent, only
    // add_work_tv would be reported.
    missingId: {
      id = R.id.add_work_tv;
      TextView addWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (addWorkTv == null) {
        break missingId;
      }

      id = R.id.no_work_iv;
      ImageView noWorkIv = ViewBindings.findChildViewById(rootView, id);
      if (noWorkIv == null) {
        break missingId;
      }

      id = R.id.no_work_tv;
      TextView noWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (noWorkTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a ConstraintLayout.
      return new ItemEmptyWorkListBinding((ConstraintLayout) rootView, addWorkTv, noWorkIv,
          noWorkTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
