/*
 * Holds typed references to the two LinearLayout sections of the privacy policy layout, found by
 * ID when bind runs over a freshly inflated or an existing root view.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout lampPrivacyLayout;

  public final LinearLayout parentPrivacyLayout;

  private FragmentPrivacyPolicyBinding(LinearLayout rootView, LinearLayout lampPrivacyLayout,
      LinearLayout parentPrivacyLayout) {
    this.rootView = rootView;
    this.lampPrivacyLayout = lampPrivacyLayout;
    this.parentPrivacyLayout = parentPrivacyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added by hand, so attachToParent true with a null parent
   * fails at addView.
   */
  public static FragmentPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, whose resource name, such as
   * com.valvafen.lamp.mobile:id/parent_privacy_layout, goes into the NullPointerException message.
   */
  public static FragmentPrivacyPolicyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lamp_privacy_layout;
      LinearLayout lampPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (lampPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.parent_privacy_layout;
      LinearLayout parentPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentPrivacyLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, lampPrivacyLayout, parentPrivacyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
