/*
 * Declares the data-binding holder for the test fragment layout: eleven Button fields and an
 * optional TstViewModel variable, with the concrete wiring left to a subclass that implements
 * setVm. The static inflate and bind methods route through ViewDataBinding, which picks the
 * concrete object from the fragment_tst layout ID. Overloads without a component argument pass
 * DataBindingUtil's default binding component.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.mine.test.TstViewModel;

public abstract class FragmentTstBinding extends ViewDataBinding {
  @NonNull

  public final Button tv1;

  @NonNull

  public final Button tv10;

  @NonNull

  public final Button tv11;

  @NonNull

  public final Button tv2;

  @NonNull

  public final Button tv3;

  @NonNull

  public final Button tv4;

  @NonNull

  public final Button tv5;

  @NonNull

  public final Button tv6;

  @NonNull

  public final Button tv7;

  @NonNull

  public final Button tv8;

  @NonNull

  public final Button tv9;

  /**
   * Read by getVm and written by the subclass's setVm; it stays null until a view model is
   * assigned.
   */
  @Bindable

  protected TstViewModel mVm;

  /**
   * The buttons arrive in the order tv1, tv10, tv11, tv2 through tv9, not numeric order, so
   * callers must pass them in exactly that sequence.
   */
  protected FragmentTstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tv1, Button tv10, Button tv11, Button tv2, Button tv3, Button tv4, Button tv5,
      Button tv6, Button tv7, Button tv8, Button tv9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
  }

  /**
   * Implemented by the concrete subclass; a null argument clears the variable.
   */
  public abstract void setVm(@Nullable TstViewModel vm);

  @Nullable
  public TstViewModel getVm() {
    return mVm;
  }

  /**
   * Inflation goes through ViewDataBinding so the result is the concrete binding for fragment_tst;
   * with attachToRoot true, the view is also added to root.
   */
  @NonNull
  public static FragmentTstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTstBinding>inflateInternal(inflater, R.layout.fragment_tst, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTstBinding>inflateInternal(inflater, R.layout.fragment_tst, null, false, component);
  }

  /**
   * view must be the root of a fragment_tst layout; the general bind looks up the binding for that
   * layout ID, and its result is cast to this type.
   */
  public static FragmentTstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTstBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTstBinding)bind(component, view, R.layout.fragment_tst);
  }
}
