/*
 * Holds the root and 35 child views of the device-manage layout so screen code can read and wire
 * them without its own lookups. These include switches, radio buttons, two number pickers, a
 * ConstraintLayout Group and a scroll view. Either inflate overload builds the tree from
 * R.layout.fragment_devices_manage and hands it to bind. bind checks every required child in a
 * fixed order and constructs the binding only when none is missing. A missing view aborts the
 * whole bind with an exception naming that view, so no half-filled binding is returned. Fields are
 * final and set once by the private constructor, and getRoot returns the outer ConstraintLayout.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

/**
 * The type Fragment devices manage binding.
 */
public final class FragmentDevicesManageBinding implements ViewBinding {
  /**
   * Outer layout; it is not looked up by ID but cast from the view passed to bind, and is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A ConstraintLayout found by ID somewhere below the root, a different object from rootView even
   * though both share the type.
   */
  @NonNull
  public final ConstraintLayout cl;

  /**
   * Typed as the framework android.widget.Switch, like the other four Switch fields; a different
   * switch class at this ID would make bind throw ClassCastException.
   */
  @NonNull
  public final Switch disableScreenSw;

  @NonNull
  public final Switch disableScreenTimeSw;

  @NonNull
  public final TextView disableScreenTv;

  @NonNull
  public final ConstraintLayout disableTimeLayout;

  @NonNull
  public final RadioButton endTimeRb;

  @NonNull
  public final Switch eyeProtectSw;

  @NonNull
  public final TextView lampNameTv;

  /**
   * line1 and line2 are kept as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView okBtn;

  /**
   * A ConstraintLayout Group is itself a View, so the ID lookup finds it like any child; changing
   * its visibility applies to the views it references.
   */
  @NonNull
  public final Group selectTimeGroup;

  @NonNull
  public final RadioGroup selectTimeRg;

  @NonNull
  public final Switch sitCheckSw;

  @NonNull
  public final RadioButton startTimeRb;

  @NonNull
  public final Switch studyModeSw;

  @NonNull
  public final NestedScrollView sv;

  /**
   * Two separate pickers from the numberpickerview library; nothing in this class sets their
   * ranges or values.
   */
  @NonNull
  public final NumberPickerView timePicker1;

  @NonNull
  public final NumberPickerView timePicker2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvDisableScreen;

  @NonNull
  public final TextView tvDisableScreenTip;

  @NonNull
  public final TextView tvSitCheck;

  @NonNull
  public final TextView tvSitCheckTip;

  @NonNull
  public final TextView tvStudyMode;

  @NonNull
  public final TextView tvStudyModeTip;

  /**
   * Only bind calls this, once all 35 lookups succeed. Argument order must match the field list:
   * many parameters share a type, so a swap would still compile.
   */
  private FragmentDevicesManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout cl,
      @NonNull Switch disableScreenSw, @NonNull Switch disableScreenTimeSw,
      @NonNull TextView disableScreenTv, @NonNull ConstraintLayout disableTimeLayout,
      @NonNull RadioButton endTimeRb, @NonNull Switch eyeProtectSw, @NonNull TextView lampNameTv,
      @NonNull View line1, @NonNull View line2, @NonNull TextView okBtn,
      @NonNull Group selectTimeGroup, @NonNull RadioGroup selectTimeRg, @NonNull Switch sitCheckSw,
      @NonNull RadioButton startTimeRb, @NonNull Switch studyModeSw, @NonNull NestedScrollView sv,
      @NonNull NumberPickerView timePicker1, @NonNull NumberPickerView timePicker2,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout topLayout, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvDisableScreen,
      @NonNull TextView tvDisableScreenTip, @NonNull TextView tvSitCheck,
      @NonNull TextView tvSitCheckTip, @NonNull TextView tvStudyMode,
      @NonNull TextView tvStudyModeTip) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bottomLayout = bottomLayout;
    this.cl = cl;
    this.disableScreenSw = disableScreenSw;
    this.disableScreenTimeSw = disableScreenTimeSw;
    this.disableScreenTv = disableScreenTv;
    this.disableTimeLayout = disableTimeLayout;
    this.endTimeRb = endTimeRb;
    this.eyeProtectSw = eyeProtectSw;
    this.lampNameTv = lampNameTv;
    this.line1 = line1;
    this.line2 = line2;
    this.okBtn = okBtn;
    this.selectTimeGroup = selectTimeGroup;
    this.selectTimeRg = selectTimeRg;
    this.sitCheckSw = sitCheckSw;
    this.startTimeRb = startTimeRb;
    this.studyModeSw = studyModeSw;
    this.sv = sv;
    this.timePicker1 = timePicker1;
    this.timePicker2 = timePicker2;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDisableScreen = tvDisableScreen;
    this.tvDisableScreenTip = tvDisableScreenTip;
    this.tvSitCheck = tvSitCheck;
    this.tvSitCheckTip = tvSitCheckTip;
    this.tvStudyMode = tvStudyMode;
    this.tvStudyModeTip = tvStudyModeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment devices manage binding.
   *
   * @param inflater the inflater
   * @return the fragment devices manage binding
   */
  @NonNull
  public static FragmentDevicesManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false: the root is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment devices manage binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment devices manage binding
   */
  @NonNull
  public static FragmentDevicesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only lends layout params and addView
    // below does the attaching. Passing true with a null parent ends in a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_devices_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a root that fails to bind is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Bind fragment devices manage binding.
   *
   * @param rootView the root view
   * @return the fragment devices manage binding
   */
  @NonNull
  public static FragmentDevicesManageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value, the ID that failed, survives the break and
    // reaches the error message.
    int id;
    // Each lookup breaks out of this block on its first null; falling through to the return means
    // all 35 were found. Only the first missing ID in this order is reported. For example, if both
    // ok_btn and tv are absent, the message names ok_btn.
    missingId: {
      id = R.id.bg_iv;
      // findChildViewById searches each child of the root and that child's descendants, but not
      // the root itself. It returns null when the root is not a ViewGroup, so bg_iv would then be
      // reported missing. The result is cast to the declared type, so a view of another class
      // under this ID throws ClassCastException.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.disable_screen_sw;
      Switch disableScreenSw = ViewBindings.findChildViewById(rootView, id);
      if (disableScreenSw == null) {
        break missingId;
      }

      id = R.id.disable_screen_time_sw;
      Switch disableScreenTimeSw = ViewBindings.findChildViewById(rootView, id);
      if (disableScreenTimeSw == null) {
        break missingId;
      }

      id = R.id.disable_screen_tv;
      TextView disableScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (disableScreenTv == null) {
        break missingId;
      }

      id = R.id.disable_time_layout;
      ConstraintLayout disableTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_rb;
      RadioButton endTimeRb = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRb == null) {
        break missingId;
      }

      id = R.id.eye_protect_sw;
      Switch eyeProtectSw = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectSw == null) {
        break missingId;
      }

      id = R.id.lamp_name_tv;
      TextView lampNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lampNameTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.select_time_group;
      Group selectTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeGroup == null) {
        break missingId;
      }

      id = R.id.select_time_rg;
      RadioGroup selectTimeRg = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeRg == null) {
        break missingId;
      }

      id = R.id.sit_check_sw;
      Switch sitCheckSw = ViewBindings.findChildViewById(rootView, id);
      if (sitCheckSw == null) {
        break missingId;
      }

      id = R.id.start_time_rb;
      RadioButton startTimeRb = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRb == null) {
        break missingId;
      }

      id = R.id.study_mode_sw;
      Switch studyModeSw = ViewBindings.findChildViewById(rootView, id);
      if (studyModeSw == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.time_picker1;
      NumberPickerView timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.time_picker2;
      NumberPickerView timePicker2 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // IDs such as tv and tv1 to tv5 must each be unique in the layout; if two views share one,
      // the lookup returns the one under the earliest child of the root.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_disable_screen;
      TextView tvDisableScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableScreen == null) {
        break missingId;
      }

      id = R.id.tv_disable_screen_tip;
      TextView tvDisableScreenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableScreenTip == null) {
        break missingId;
      }

      id = R.id.tv_sit_check;
      TextView tvSitCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSitCheck == null) {
        break missingId;
      }

      id = R.id.tv_sit_check_tip;
      TextView tvSitCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSitCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_study_mode;
      TextView tvStudyMode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyMode == null) {
        break missingId;
      }

      id = R.id.tv_study_mode_tip;
      TextView tvStudyModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyModeTip == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the inflated root is any other
      // type, even after all children were found.
      return new FragmentDevicesManageBinding((ConstraintLayout) rootView, bgIv, bottomLayout, cl,
          disableScreenSw, disableScreenTimeSw, disableScreenTv, disableTimeLayout, endTimeRb,
          eyeProtectSw, lampNameTv, line1, line2, okBtn, selectTimeGroup, selectTimeRg, sitCheckSw,
          startTimeRb, studyModeSw, sv, timePicker1, timePicker2, toolbar, topLayout, tv, tv1, tv2,
          tv3, tv4, tv5, tvDisableScreen, tvDisableScreenTip, tvSitCheck, tvSitCheckTip,
          tvStudyMode, tvStudyModeTip);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/ok_btn. It throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so a caller catching it finds the ID
    // name in getMessage().
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
