/*
 * Resolves the thirteen child views of the settings layout and keeps them beside its LinearLayout
 * root. These are the account, cache, update, permission, policy, protocol and logout rows plus
 * two plain View markers. Both inflate overloads end in bind, which checks the views one by one in
 * declaration order and throws on the first ID it cannot find, so a constructed instance never
 * holds a null field.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout accountLayout;

  public final TextView accountTv;

  public final LinearLayout appLogout;

  public final LinearLayout appPermissionApplyLayout;

  public final TextView cacheTv;

  public final LinearLayout checkUpdate;

  public final LinearLayout clearCacheLayout;

  public final TextView exitBtn;

  public final ImageView ivRight;

  public final LinearLayout privacyPolicyLayout;

  /**
   * Declared as plain View, so any view type under red_point_v or space_v satisfies bind.
   */
  public final View redPointV;

  public final View spaceV;

  public final LinearLayout userProtocolLayout;

  /**
   * Private, so instances come only from bind, which passes arguments only after each has been
   * checked for null.
   */
  private FragmentSettingBinding(LinearLayout rootView, LinearLayout accountLayout,
      TextView accountTv, LinearLayout appLogout, LinearLayout appPermissionApplyLayout,
      TextView cacheTv, LinearLayout checkUpdate, LinearLayout clearCacheLayout, TextView exitBtn,
      ImageView ivRight, LinearLayout privacyPolicyLayout, View redPointV, View spaceV,
      LinearLayout userProtocolLayout) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountTv = accountTv;
    this.appLogout = appLogout;
    this.appPermissionApplyLayout = appPermissionApplyLayout;
    this.cacheTv = cacheTv;
    this.checkUpdate = checkUpdate;
    this.clearCacheLayout = clearCacheLayout;
    this.exitBtn = exitBtn;
    this.ivRight = ivRight;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.redPointV = redPointV;
    this.spaceV = spaceV;
    this.userProtocolLayout = userProtocolLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and stays detached.
   */
  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * after inflating detached.
   */
  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With thirteen lookups in sequence, a layout missing both cache_tv and exit_btn reports only
   * cache_tv: the block is left at the fifth lookup, and exit_btn is never reached.
   */
  public static FragmentSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.app_logout;
      LinearLayout appLogout = ViewBindings.findChildViewById(rootView, id);
      if (appLogout == null) {
        break missingId;
      }

      id = R.id.app_permission_apply_layout;
      LinearLayout appPermissionApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionApplyLayout == null) {
        break missingId;
      }

      id = R.id.cache_tv;
      TextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_cache_layout;
      LinearLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.red_point_v;
      View redPointV = ViewBindings.findChildViewById(rootView, id);
      if (redPointV == null) {
        break missingId;
      }

      id = R.id.space_v;
      View spaceV = ViewBindings.findChildViewById(rootView, id);
      if (spaceV == null) {
        break missingId;
      }

      id = R.id.user_protocol_layout;
      LinearLayout userProtocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, accountLayout, accountTv, appLogout,
          appPermissionApplyLayout, cacheTv, checkUpdate, clearCacheLayout, exitBtn, ivRight,
          privacyPolicyLayout, redPointV, spaceV, userProtocolLayout);
    }
    // getResourceName turns the numeric ID into a package:type/entry string such as
    // com.valvafen.lamp.mobile:id/cache_tv, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
