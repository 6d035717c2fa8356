/*
 * Declares the typed handle for the fragment_child_add layout: final fields for its text views,
 * image, radio group and two radio buttons, plus one bindable ChildAddBean that a concrete
 * subclass stores and pushes into those views. Callers get an instance either by inflating the
 * layout with an inflate overload or by attaching to an existing view with bind. The overloads
 * without a component forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(), so every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.fragment_child_add.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.data.model.ChildAddBean;

public abstract class FragmentChildAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton boyRb;

  @NonNull
  public final TextView callShow;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final TextView childBirthdayShow;

  @NonNull
  public final TextView childBirthdayTv;

  @NonNull
  public final TextView childGradeShow;

  @NonNull
  public final TextView childGradeTv;

  @NonNull
  public final TextView childHeadPhotoHintTv;

  @NonNull
  public final ImageView childHeadPhotoIv;

  @NonNull
  public final TextView childHeadPhotoShow;

  @NonNull
  public final TextView childHeadPhotoTv;

  @NonNull
  public final TextView childNicknameShow;

  @NonNull
  public final TextView childNicknameTv;

  @NonNull
  public final TextView childSexShow;

  @NonNull
  public final TextView childSexTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final AppCompatRadioButton girlRb;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RadioGroup sexRg;

  @NonNull
  public final TextView titleTv;

  /**
   * Changed only through setChildAddBean in a subclass; it stays null until a bean is set, and
   * getChildAddBean returns it unchanged.
   */
  @Bindable
  protected ChildAddBean mChildAddBean;

  /**
   * The subclass resolves every view before calling this; _localFieldCount sizes the superclass's
   * tracking of observable fields.
   */
  protected FragmentChildAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton boyRb, TextView callShow, TextView callTv, TextView childBirthdayShow,
      TextView childBirthdayTv, TextView childGradeShow, TextView childGradeTv,
      TextView childHeadPhotoHintTv, ImageView childHeadPhotoIv, TextView childHeadPhotoShow,
      TextView childHeadPhotoTv, TextView childNicknameShow, TextView childNicknameTv,
      TextView childSexShow, TextView childSexTv, TextView contentTv,
      AppCompatRadioButton girlRb, TextView nextTv, RadioGroup sexRg, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boyRb = boyRb;
    this.callShow = callShow;
    this.callTv = callTv;
    this.childBirthdayShow = childBirthdayShow;
    this.childBirthdayTv = childBirthdayTv;
    this.childGradeShow = childGradeShow;
    this.childGradeTv = childGradeTv;
    this.childHeadPhotoHintTv = childHeadPhotoHintTv;
    this.childHeadPhotoIv = childHeadPhotoIv;
    this.childHeadPhotoShow = childHeadPhotoShow;
    this.childHeadPhotoTv = childHeadPhotoTv;
    this.childNicknameShow = childNicknameShow;
    this.childNicknameTv = childNicknameTv;
    this.childSexShow = childSexShow;
    this.childSexTv = childSexTv;
    this.contentTv = contentTv;
    this.girlRb = girlRb;
    this.nextTv = nextTv;
    this.sexRg = sexRg;
    this.titleTv = titleTv;
  }

  /**
   * Abstract because storing the bean must also mark the binding dirty and request a rebind, which
   * the subclass does.
   */
  public abstract void setChildAddBean(@Nullable ChildAddBean childAddBean);

  @Nullable
  public ChildAddBean getChildAddBean() {
    return mChildAddBean;
  }

  @NonNull
  public static FragmentChildAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_child_add and returns its binding typed as this class;
    // root supplies layout params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<FragmentChildAddBinding>inflateInternal(inflater, R.layout.fragment_child_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChildAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root is inflated without container layout params and left
    // detached.
    return ViewDataBinding.<FragmentChildAddBinding>inflateInternal(inflater, R.layout.fragment_child_add, null, false, component);
  }

  public static FragmentChildAddBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads pick.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_child_add, the layout id passed to
    // bind.
    return (FragmentChildAddBinding)bind(component, view, R.layout.fragment_child_add);
  }
}
