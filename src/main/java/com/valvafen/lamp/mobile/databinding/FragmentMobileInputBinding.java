/*
 * Binds the fragment_mobile_input layout into one object with a final field per view. The layout
 * is a ConstraintLayout holding an EditText, a CheckBox, an ImageView, two plain Views and six
 * TextViews. Either inflate overload builds the tree and passes the root to bind. bind looks up
 * the 11 ids in a fixed order and constructs the object only when all are found, otherwise
 * throwing with the first absent id. No other state is kept.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentMobileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementLinkTv;

  @NonNull
  public final ImageView cleanTextBtn;

  /**
   * Declared as a TextView, so the view with this id may be any TextView subclass, a Button
   * included; a view of another kind fails the cast in bind.
   */
  @NonNull
  public final TextView getCodeBtn;

  /**
   * Typed only as View, like mobileBgV, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View lineV;

  @NonNull
  public final TextView loginLabelTv;

  @NonNull
  public final View mobileBgV;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final TextView registerTipTv;

  @NonNull
  public final TextView tv86;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private FragmentMobileInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeTv,
      @NonNull CheckBox agreementCb, @NonNull TextView agreementLinkTv,
      @NonNull ImageView cleanTextBtn, @NonNull TextView getCodeBtn, @NonNull View lineV,
      @NonNull TextView loginLabelTv, @NonNull View mobileBgV, @NonNull EditText mobileEt,
      @NonNull TextView registerTipTv, @NonNull TextView tv86) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.agreementCb = agreementCb;
    this.agreementLinkTv = agreementLinkTv;
    this.cleanTextBtn = cleanTextBtn;
    this.getCodeBtn = getCodeBtn;
    this.lineV = lineV;
    this.loginLabelTv = loginLabelTv;
    this.mobileBgV = mobileBgV;
    this.mobileEt = mobileEt;
    this.registerTipTv = registerTipTv;
    this.tv86 = tv86;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until it
    // joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still builds its LayoutParams while returning the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_mobile_input, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is set before each lookup and the block is left on the first null. If mobile_et and tv_86
    // are both absent, the message names mobile_et, which is checked ninth.
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.agreement_cb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.agreement_link_tv;
      TextView agreementLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementLinkTv == null) {
        break missingId;
      }

      id = R.id.clean_text_btn;
      ImageView cleanTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanTextBtn == null) {
        break missingId;
      }

      id = R.id.get_code_btn;
      TextView getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.login_label_tv;
      TextView loginLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (loginLabelTv == null) {
        break missingId;
      }

      id = R.id.mobile_bg_v;
      View mobileBgV = ViewBindings.findChildViewById(rootView, id);
      if (mobileBgV == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.register_tip_tv;
      TextView registerTipTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTipTv == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      // All 11 views were found; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentMobileInputBinding((ConstraintLayout) rootView, agreeTv, agreementCb,
          agreementLinkTv, cleanTextBtn, getCodeBtn, lineV, loginLabelTv, mobileBgV, mobileEt,
          registerTipTv, tv86);
    }
    // getResourceName yields the package:type/entry form, or throws Resources.NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
