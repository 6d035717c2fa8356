/*
 * Finds the four child views of the code-entry layout, a SplitEditText and three text views, by id
 * and holds them with the root in final fields. inflate builds the view tree and hands it to bind.
 * bind checks each id in turn and throws on the first one absent, naming it by its resource name.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.view.SplitEditText;

public final class FragmentCodeInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SplitEditText codeInputV;

  public final TextView codeLabelTv;

  public final TextView mobileTvTip;

  public final TextView reGetCodeBtn;

  private FragmentCodeInputBinding(ConstraintLayout rootView, SplitEditText codeInputV,
      TextView codeLabelTv, TextView mobileTvTip, TextView reGetCodeBtn) {
    this.rootView = rootView;
    this.codeInputV = codeInputV;
    this.codeLabelTv = codeLabelTv;
    this.mobileTvTip = mobileTvTip;
    this.reGetCodeBtn = reGetCodeBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCodeInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent, so bind receives the new root; a
   * null parent with attachToParent true fails at addView.
   */
  public static FragmentCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCodeInputBinding bind(View rootView) {
    int id;
    // Each lookup writes its id first, so a break carries the failing id out; if only
    // re_get_code_btn is absent, the message names that id.
    missingId: {
      id = R.id.code_input_v;
      SplitEditText codeInputV = ViewBindings.findChildViewById(rootView, id);
      if (codeInputV == null) {
        break missingId;
      }

      id = R.id.code_label_tv;
      TextView codeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (codeLabelTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv_tip;
      TextView mobileTvTip = ViewBindings.findChildViewById(rootView, id);
      if (mobileTvTip == null) {
        break missingId;
      }

      id = R.id.re_get_code_btn;
      TextView reGetCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (reGetCodeBtn == null) {
        break missingId;
      }

      // Reached only when all four views were found; a layout root other than a ConstraintLayout
      // fails at this cast.
      return new FragmentCodeInputBinding((ConstraintLayout) rootView, codeInputV, codeLabelTv,
          mobileTvTip, reGetCodeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
