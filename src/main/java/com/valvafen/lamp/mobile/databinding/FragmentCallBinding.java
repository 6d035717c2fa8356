/*
 * Provides typed access to the fragment_call layout: a LinearLayout root that holds back and
 * empty-state images, a swipe-to-refresh container, a record list and four text views. inflate
 * creates the layout and hands the root to bind. bind resolves all eight children by id in
 * declaration order and returns a holder only when every one of them exists. If a lookup fails,
 * bind throws a NullPointerException that names the first missing id instead of returning a
 * partial holder.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Fixed after construction: every view field is final and set once from bind.
 */
public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoRecord;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNoRecord, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvAudio, @NonNull TextView tvChildName,
      @NonNull TextView tvNoRecord, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoRecord = ivNoRecord;
    this.layoutRefresh = layoutRefresh;
    this.rvRecord = rvRecord;
    this.tvAudio = tvAudio;
    this.tvChildName = tvChildName;
    this.tvNoRecord = tvNoRecord;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false because the
    // addView below does the attaching. A true flag with a null parent therefore throws.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // The labeled block lets any lookup jump to the shared error path with id still naming the
    // view that was not found. For example, a missing rv_record reports that id and skips the four
    // text-view lookups.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_record;
      ImageView ivNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRecord == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // The lookup result is cast to the variable's type, so a view with this id but a different
      // type surfaces as a ClassCastException.
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The root cast assumes that the root of fragment_call is a LinearLayout.
      return new FragmentCallBinding((LinearLayout) rootView, ivBack, ivNoRecord, layoutRefresh,
          rvRecord, tvAudio, tvChildName, tvNoRecord, tvVideo);
    }
    // Reachable only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
