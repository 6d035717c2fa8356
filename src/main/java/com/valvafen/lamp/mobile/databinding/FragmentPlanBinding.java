/*
 * Binds the plan fragment layout's views to typed fields. inflate builds the layout view and hands
 * it to bind, which finds five child views by ID and stores them with the root in an immutable
 * holder. A missing child makes bind throw rather than return a partly filled object, so callers
 * can use every public field without null checks.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class FragmentPlanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View addPlan;

  public final TextView addPlanTv;

  public final ImageView planNoteIv;

  public final RecyclerView recyclerView;

  public final TextView sendToChildTv;

  private FragmentPlanBinding(ConstraintLayout rootView, View addPlan, TextView addPlanTv,
      ImageView planNoteIv, RecyclerView recyclerView, TextView sendToChildTv) {
    this.rootView = rootView;
    this.addPlan = addPlan;
    this.addPlanTv = addPlanTv;
    this.planNoteIv = planNoteIv;
    this.recyclerView = recyclerView;
    this.sendToChildTv = sendToChildTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the root takes layout parameters from parent
   * whenever parent is non-null but is added to it only here; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlanBinding bind(View rootView) {
    int id;
    // id always holds the ID looked up last, so leaving this block keeps it naming the first
    // missing view in lookup order; if add_plan is found but add_plan_tv is not, the message names
    // add_plan_tv even when later views are missing too.
    missingId: {
      id = R.id.add_plan;
      View addPlan = ViewBindings.findChildViewById(rootView, id);
      if (addPlan == null) {
        break missingId;
      }

      id = R.id.add_plan_tv;
      TextView addPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlanTv == null) {
        break missingId;
      }

      id = R.id.plan_note_iv;
      ImageView planNoteIv = ViewBindings.findChildViewById(rootView, id);
      if (planNoteIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_to_child_tv;
      TextView sendToChildTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToChildTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentPlanBinding((ConstraintLayout) rootView, addPlan, addPlanTv, planNoteIv,
          recyclerView, sendToChildTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
