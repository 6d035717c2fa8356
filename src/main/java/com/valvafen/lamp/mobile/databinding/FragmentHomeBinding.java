/*
 * Gives typed access to the views of the home-screen layout. inflate loads R.layout.fragment_home
 * and passes the root view to bind. bind looks up each required child by id, in a fixed order, and
 * stops at the first one that is absent. It calls the private constructor only when every lookup
 * succeeds, so an instance always holds every view. getRoot returns the SwipeRefreshLayout root. A
 * missing view ends in a NullPointerException that names its resource id, and a root or child of
 * the wrong class fails a cast with ClassCastException.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Holds one final reference per view with an id in the home layout. The fields are set once in the
 * constructor and never reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. The public swipeRefreshLayout field refers to the same
   * object, because bind casts rootView instead of searching for it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * allWork and the other fields typed as plain View accept a view of any class under their id.
   * The ImageView, TextView, Spinner and RecyclerView fields need the layout to declare that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View allWork;

  @NonNull
  public final View app;

  @NonNull
  public final ImageView appIv;

  @NonNull
  public final TextView appTv;

  @NonNull
  public final View call;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final View check;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final Spinner childNameSpinner;

  @NonNull
  public final TextView childNameTv;

  @NonNull
  public final TextView childWorkTv;

  /**
   * Declared as ImageView, so the view carrying R.id.device_info_fl must be an ImageView in the
   * layout, or bind fails at the assignment.
   */
  @NonNull
  public final ImageView deviceInfoFl;

  @NonNull
  public final TextView deviceInfoTv;

  @NonNull
  public final TextView deviceManagerTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final View homeBg;

  @NonNull
  public final ImageView homeChildHeadPhotoIv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView lampIv;

  @NonNull
  public final View message;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final View scan;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView seeAllWork;

  @NonNull
  public final View splitLine1;

  @NonNull
  public final View splitLine2;

  @NonNull
  public final View stateBar;

  /**
   * This is the same instance that getRoot returns, exposed as a public field alongside the
   * looked-up children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View topBarV;

  @NonNull
  public final View work;

  @NonNull
  public final ImageView workIv;

  @NonNull
  public final RecyclerView workRv;

  @NonNull
  public final TextView workTv;

  /**
   * Private, so instances come only from bind after every lookup has passed. It stores references
   * and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View allWork,
      @NonNull View app, @NonNull ImageView appIv, @NonNull TextView appTv, @NonNull View call,
      @NonNull ImageView callIv, @NonNull TextView callTv, @NonNull View check,
      @NonNull ImageView checkIv, @NonNull TextView checkTv, @NonNull Spinner childNameSpinner,
      @NonNull TextView childNameTv, @NonNull TextView childWorkTv, @NonNull ImageView deviceInfoFl,
      @NonNull TextView deviceInfoTv, @NonNull TextView deviceManagerTv,
      @NonNull TextView deviceNameTv, @NonNull View homeBg, @NonNull ImageView homeChildHeadPhotoIv,
      @NonNull ImageView imageView, @NonNull ImageView lampIv, @NonNull View message,
      @NonNull ImageView messageIv, @NonNull View scan, @NonNull ImageView scanIv,
      @NonNull TextView seeAllWork, @NonNull View splitLine1, @NonNull View splitLine2,
      @NonNull View stateBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View topBarV, @NonNull View work, @NonNull ImageView workIv,
      @NonNull RecyclerView workRv, @NonNull TextView workTv) {
    this.rootView = rootView;
    this.allWork = allWork;
    this.app = app;
    this.appIv = appIv;
    this.appTv = appTv;
    this.call = call;
    this.callIv = callIv;
    this.callTv = callTv;
    this.check = check;
    this.checkIv = checkIv;
    this.checkTv = checkTv;
    this.childNameSpinner = childNameSpinner;
    this.childNameTv = childNameTv;
    this.childWorkTv = childWorkTv;
    this.deviceInfoFl = deviceInfoFl;
    this.deviceInfoTv = deviceInfoTv;
    this.deviceManagerTv = deviceManagerTv;
    this.deviceNameTv = deviceNameTv;
    this.homeBg = homeBg;
    this.homeChildHeadPhotoIv = homeChildHeadPhotoIv;
    this.imageView = imageView;
    this.lampIv = lampIv;
    this.message = message;
    this.messageIv = messageIv;
    this.scan = scan;
    this.scanIv = scanIv;
    this.seeAllWork = seeAllWork;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.stateBar = stateBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBarV = topBarV;
    this.work = work;
    this.workIv = workIv;
    this.workRv = workRv;
    this.workTv = workTv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. Attaching is done separately below so that bind always gets the layout's own
    // root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, the exception from bind surfaces here after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also works on a view tree that was inflated from this layout some other way. Every lookup
   * assigns id first, so a single exit path after the labeled block can build the error message.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return at the end of this block and lands on the error lines, with id
    // still holding the id that failed. For example, if R.id.app_iv is absent, the all_work and
    // app lookups pass, id becomes R.id.app_iv, and the message names that resource.
    missingId: {
      id = R.id.all_work;
      View allWork = ViewBindings.findChildViewById(rootView, id);
      if (allWork == null) {
        break missingId;
      }

      id = R.id.app;
      View app = ViewBindings.findChildViewById(rootView, id);
      if (app == null) {
        break missingId;
      }

      id = R.id.app_iv;
      ImageView appIv = ViewBindings.findChildViewById(rootView, id);
      if (appIv == null) {
        break missingId;
      }

      id = R.id.app_tv;
      TextView appTv = ViewBindings.findChildViewById(rootView, id);
      if (appTv == null) {
        break missingId;
      }

      id = R.id.call;
      View call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_iv;
      ImageView callIv = ViewBindings.findChildViewById(rootView, id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.call_tv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.child_name_spinner;
      Spinner childNameSpinner = ViewBindings.findChildViewById(rootView, id);
      if (childNameSpinner == null) {
        break missingId;
      }

      id = R.id.child_name_tv;
      TextView childNameTv = ViewBindings.findChildViewById(rootView, id);
      if (childNameTv == null) {
        break missingId;
      }

      id = R.id.child_work_tv;
      TextView childWorkTv = ViewBindings.findChildViewById(rootView, id);
      if (childWorkTv == null) {
        break missingId;
      }

      id = R.id.device_info_fl;
      ImageView deviceInfoFl = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoFl == null) {
        break missingId;
      }

      id = R.id.device_info_tv;
      TextView deviceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTv == null) {
        break missingId;
      }

      id = R.id.device_manager_tv;
      TextView deviceManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.home_bg;
      View homeBg = ViewBindings.findChildViewById(rootView, id);
      if (homeBg == null) {
        break missingId;
      }

      id = R.id.home_child_head_photo_iv;
      ImageView homeChildHeadPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (homeChildHeadPhotoIv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lamp_iv;
      ImageView lampIv = ViewBindings.findChildViewById(rootView, id);
      if (lampIv == null) {
        break missingId;
      }

      id = R.id.message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.scan;
      View scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.see_all_work;
      TextView seeAllWork = ViewBindings.findChildViewById(rootView, id);
      if (seeAllWork == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      View splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.state_bar;
      View stateBar = ViewBindings.findChildViewById(rootView, id);
      if (stateBar == null) {
        break missingId;
      }

      // The root itself is the SwipeRefreshLayout, so it is cast rather than looked up. A root of
      // any other class throws ClassCastException here, after all the lookups above have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.top_bar_v;
      View topBarV = ViewBindings.findChildViewById(rootView, id);
      if (topBarV == null) {
        break missingId;
      }

      id = R.id.work;
      View work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      id = R.id.work_iv;
      ImageView workIv = ViewBindings.findChildViewById(rootView, id);
      if (workIv == null) {
        break missingId;
      }

      id = R.id.work_rv;
      RecyclerView workRv = ViewBindings.findChildViewById(rootView, id);
      if (workRv == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      // Every looked-up child is non-null at this point. The root is passed twice, once as
      // rootView and once as swipeRefreshLayout, so both fields hold the same object.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, allWork, app, appIv, appTv,
          call, callIv, callTv, check, checkIv, checkTv, childNameSpinner, childNameTv, childWorkTv,
          deviceInfoFl, deviceInfoTv, deviceManagerTv, deviceNameTv, homeBg, homeChildHeadPhotoIv,
          imageView, lampIv, message, messageIv, scan, scanIv, seeAllWork, splitLine1, splitLine2,
          stateBar, swipeRefreshLayout, topBarV, work, workIv, workRv, workTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view by its layout id rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no catch. bind succeeds only when the
    // layout declares every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
