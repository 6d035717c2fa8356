/*
 * Wraps the views of the fragment_userinfo layout in one object, so callers reach them through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * looks up each of the thirteen required child views by id under the root, casts the root to
 * ConstraintLayout and hands everything to the private constructor. A binding exists only when
 * every view was found. The first absent id in lookup order aborts bind with a
 * NullPointerException naming that id, so no field of a constructed binding is ever null.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class FragmentUserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers go through getRoot, whose return type is
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childListRv;

  @NonNull
  public final TextView myChildTv;

  @NonNull
  public final ImageView myHeadPhotoIv;

  @NonNull
  public final TextView myInfoTv;

  @NonNull
  public final View myInfoV1;

  @NonNull
  public final ImageView myInfoV1Forward;

  @NonNull
  public final View myInfoV2;

  @NonNull
  public final ImageView myInfoV2Forward;

  @NonNull
  public final TextView myNickNameTv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * A ConstraintLayout Group is looked up like any other child, so bind fails if it is missing.
   */
  @NonNull
  public final Group userinfoGroup;

  @NonNull
  public final MaterialToolbar userinfoToolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without further checks.
   */
  private FragmentUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childListRv, @NonNull TextView myChildTv,
      @NonNull ImageView myHeadPhotoIv, @NonNull TextView myInfoTv, @NonNull View myInfoV1,
      @NonNull ImageView myInfoV1Forward, @NonNull View myInfoV2,
      @NonNull ImageView myInfoV2Forward, @NonNull TextView myNickNameTv,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull Group userinfoGroup,
      @NonNull MaterialToolbar userinfoToolbar) {
    this.rootView = rootView;
    this.childListRv = childListRv;
    this.myChildTv = myChildTv;
    this.myHeadPhotoIv = myHeadPhotoIv;
    this.myInfoTv = myInfoTv;
    this.myInfoV1 = myInfoV1;
    this.myInfoV1Forward = myInfoV1Forward;
    this.myInfoV2 = myInfoV2;
    this.myInfoV2Forward = myInfoV2Forward;
    this.myNickNameTv = myNickNameTv;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.userinfoGroup = userinfoGroup;
    this.userinfoToolbar = userinfoToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater can still build layout parameters suited to parent but
    // returns the layout's own root. Attaching is done separately below, so bind receives that
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_userinfo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserinfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the block
    // returns only when all thirteen views are found. The order decides the message: if both
    // my_info_tv and textView3 are absent, only my_info_tv is reported.
    missingId: {
      id = R.id.child_list_rv;
      // findChildViewById returns null when no view with this id exists under rootView. If a view
      // exists but is not a RecyclerView, this assignment fails with ClassCastException instead of
      // reaching the missing-view path.
      RecyclerView childListRv = ViewBindings.findChildViewById(rootView, id);
      if (childListRv == null) {
        break missingId;
      }

      id = R.id.my_child_tv;
      TextView myChildTv = ViewBindings.findChildViewById(rootView, id);
      if (myChildTv == null) {
        break missingId;
      }

      id = R.id.my_head_photo_iv;
      ImageView myHeadPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (myHeadPhotoIv == null) {
        break missingId;
      }

      id = R.id.my_info_tv;
      TextView myInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (myInfoTv == null) {
        break missingId;
      }

      id = R.id.my_info_v1;
      View myInfoV1 = ViewBindings.findChildViewById(rootView, id);
      if (myInfoV1 == null) {
        break missingId;
      }

      id = R.id.my_info_v1_forward;
      ImageView myInfoV1Forward = ViewBindings.findChildViewById(rootView, id);
      if (myInfoV1Forward == null) {
        break missingId;
      }

      id = R.id.my_info_v2;
      View myInfoV2 = ViewBindings.findChildViewById(rootView, id);
      if (myInfoV2 == null) {
        break missingId;
      }

      id = R.id.my_info_v2_forward;
      ImageView myInfoV2Forward = ViewBindings.findChildViewById(rootView, id);
      if (myInfoV2Forward == null) {
        break missingId;
      }

      id = R.id.my_nick_name_tv;
      TextView myNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myNickNameTv == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.userinfo_group;
      Group userinfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (userinfoGroup == null) {
        break missingId;
      }

      id = R.id.userinfo_toolbar;
      MaterialToolbar userinfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userinfoToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even after all child lookups have succeeded.
      return new FragmentUserinfoBinding((ConstraintLayout) rootView, childListRv, myChildTv,
          myHeadPhotoIv, myInfoTv, myInfoV1, myInfoV1Forward, myInfoV2, myInfoV2Forward,
          myNickNameTv, textView3, textView4, userinfoGroup, userinfoToolbar);
    }
    // getResourceName turns the numeric id into a full name of the form package:type/entry, so the
    // message names the last id tried instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
