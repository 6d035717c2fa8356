/*
 * Declares the data-binding class for fragment_mission_list, with two child views resolved once at
 * construction and two bindable variables, a MissionsVM and a WorkListAdapter. A concrete subclass
 * supplies the variable setters. Every static inflate and bind overload routes through
 * ViewDataBinding with the layout id. The forms without a component pass DataBindingUtil's default
 * one.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.addwork.adapter.WorkListAdapter;
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionsVM;

public abstract class FragmentMissionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Backing field for the vm variable; getVm returns it directly and only the subclass setter
   * writes it.
   */
  @Bindable
  protected MissionsVM mVm;

  @Bindable
  protected WorkListAdapter mAd;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the two views arrive
   * already resolved from the subclass.
   */
  protected FragmentMissionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setVm(@Nullable MissionsVM vm);

  @Nullable
  public MissionsVM getVm() {
    return mVm;
  }

  public abstract void setAd(@Nullable WorkListAdapter ad);

  @Nullable
  public WorkListAdapter getAd() {
    return mAd;
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes beside it, attaching is left to the inflater, so
    // attachToRoot true adds the layout to root during inflation.
    return ViewDataBinding.<FragmentMissionListBinding>inflateInternal(inflater, R.layout.fragment_mission_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMissionListBinding>inflateInternal(inflater, R.layout.fragment_mission_list, null, false, component);
  }

  public static FragmentMissionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view.
    return (FragmentMissionListBinding)bind(component, view, R.layout.fragment_mission_list);
  }
}
