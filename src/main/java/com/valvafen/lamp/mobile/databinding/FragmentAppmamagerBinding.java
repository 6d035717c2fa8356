/*
 * Declares the typed handle for the fragment_appmamager layout: public final fields for its views,
 * plus one bindable Boolean, mDownState, which a concrete subclass stores through setDownState and
 * pushes into the views. The static inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so both forms end in the same call.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvafen.lamp.mobile.R;

public abstract class FragmentAppmamagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appRv;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView downDescription;

  @NonNull
  public final SwitchCompat downSw;

  @NonNull
  public final SwipeRefreshLayout srf;

  @NonNull
  public final TextView tipTv;

  /**
   * Changed only through setDownState in a subclass; null is allowed and comes back unchanged from
   * getDownState.
   */
  @Bindable
  protected Boolean mDownState;

  /**
   * The subclass resolves every view before calling this; _localFieldCount tells the superclass
   * how many observable fields to track.
   */
  protected FragmentAppmamagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView appRv, View bg, TextView down, TextView downDescription, SwitchCompat downSw,
      SwipeRefreshLayout srf, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appRv = appRv;
    this.bg = bg;
    this.down = down;
    this.downDescription = downDescription;
    this.downSw = downSw;
    this.srf = srf;
    this.tipTv = tipTv;
  }

  /**
   * Abstract so that the subclass can mark the binding dirty and schedule a rebind after it stores
   * the value.
   */
  public abstract void setDownState(@Nullable Boolean downState);

  @Nullable
  public Boolean getDownState() {
    return mDownState;
  }

  @NonNull
  public static FragmentAppmamagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppmamagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppmamagerBinding>inflateInternal(inflater, R.layout.fragment_appmamager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppmamagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppmamagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppmamagerBinding>inflateInternal(inflater, R.layout.fragment_appmamager, null, false, component);
  }

  public static FragmentAppmamagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppmamagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for the view belongs to fragment_appmamager, the
    // layout id passed here.
    return (FragmentAppmamagerBinding)bind(component, view, R.layout.fragment_appmamager);
  }
}
