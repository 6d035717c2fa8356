/*
 * Declares typed handles to the views of the child-info layout, two bindable variables (a
 * ChildInfoBean and a MainViewModel), and the static entry points that produce a concrete binding.
 * The inflate overloads build the layout through ViewDataBinding and the bind overloads attach to
 * an existing view tree. Each overload without a component forwards to one that takes a component,
 * supplying the default. Subclasses fill the view fields once in the constructor and implement the
 * two setters that decide how new values reach the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.data.model.ChildInfoBean;
import com.valvafen.lamp.mobile.ui.MainViewModel;

public abstract class FragmentChildinfoBinding extends ViewDataBinding {
    /**
     * Every view field is final and set only in the constructor, so a handle never changes for the
     * life of the binding.
     */
    @NonNull
    public final AppCompatRadioButton boyRb;
    @NonNull
    public final TextView changAccountTv;
    @NonNull
    public final TextView childDeviceShow;
    @NonNull
    public final TextView childGradeShow;
    @NonNull
    public final TextView childHeadPhoto;
    @NonNull
    public final ImageView childHeadPhotoForwardIv;
    @NonNull
    public final ImageView childHeadPhotoIv;
    @NonNull
    public final TextView childNicknameShow;
    @NonNull
    public final ImageView childParentsForwardIv;
    @NonNull
    public final TextView childinfoDevice;
    @NonNull
    public final TextView childinfoGrade;
    @NonNull
    public final TextView childinfoNicknameTv;
    @NonNull
    public final TextView childinfoParents;
    @NonNull
    public final TextView childinfoSex;
    @NonNull
    public final MaterialToolbar childinfoToolbar;
    @NonNull
    public final AppCompatRadioButton girlRb;
    @NonNull
    public final RecyclerView parentsRv;
    @NonNull
    public final RadioGroup sexRg;
    @Bindable
    protected ChildInfoBean mChildInfo;
    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Views arrive in a fixed parameter order that a subclass must follow when passing them from
     * its slot array; _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected FragmentChildinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatRadioButton boyRb, TextView changAccountTv, TextView childDeviceShow,
                                       TextView childGradeShow, TextView childHeadPhoto, ImageView childHeadPhotoForwardIv,
                                       ImageView childHeadPhotoIv, TextView childNicknameShow, ImageView childParentsForwardIv,
                                       TextView childinfoDevice, TextView childinfoGrade, TextView childinfoNicknameTv,
                                       TextView childinfoParents, TextView childinfoSex, MaterialToolbar childinfoToolbar,
                                       AppCompatRadioButton girlRb, RecyclerView parentsRv, RadioGroup sexRg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boyRb = boyRb;
        this.changAccountTv = changAccountTv;
        this.childDeviceShow = childDeviceShow;
        this.childGradeShow = childGradeShow;
        this.childHeadPhoto = childHeadPhoto;
        this.childHeadPhotoForwardIv = childHeadPhotoForwardIv;
        this.childHeadPhotoIv = childHeadPhotoIv;
        this.childNicknameShow = childNicknameShow;
        this.childParentsForwardIv = childParentsForwardIv;
        this.childinfoDevice = childinfoDevice;
        this.childinfoGrade = childinfoGrade;
        this.childinfoNicknameTv = childinfoNicknameTv;
        this.childinfoParents = childinfoParents;
        this.childinfoSex = childinfoSex;
        this.childinfoToolbar = childinfoToolbar;
        this.girlRb = girlRb;
        this.parentsRv = parentsRv;
        this.sexRg = sexRg;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    public static FragmentChildinfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildinfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<FragmentChildinfoBinding>inflateInternal(inflater, R.layout.fragment_childinfo, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned binding's root stays detached until the caller adds
     * it.
     */
    public static FragmentChildinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildinfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.<FragmentChildinfoBinding>inflateInternal(inflater, R.layout.fragment_childinfo, null, false, component);
    }

    /**
     * Binds to an existing view tree instead of inflating one, using the default component.
     */
    public static FragmentChildinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildinfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChildinfoBinding) bind(component, view, R.layout.fragment_childinfo);
    }

    /**
     * Implementations decide whether a new value marks views dirty and triggers a rebind.
     */
    public abstract void setChildInfo(@Nullable ChildInfoBean childinfo);

    /**
     * Returns whatever a setter last stored, or null if none has been stored.
     */
    @Nullable
    public ChildInfoBean getChildInfo() {
        return mChildInfo;
    }

    /**
     * Implementations decide whether the view model reaches any view.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainviewmodel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }
}
