/*
 * Binds the dialog_date_time_picker2 layout, which builds a time choice from four NumberPicker
 * columns (hourPk, midPk, minutePk and timeTv) plus cancel, OK and close views under a
 * LinearLayout root. inflate creates the view tree and passes it to bind. bind finds all seven
 * children by id and either returns a binding with every field non-null or throws. Dialog code
 * reads and sets up the pickers through the public fields.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class DialogDateTimePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final NumberPicker hourPk;

  @NonNull
  public final NumberPicker midPk;

  @NonNull
  public final NumberPicker minutePk;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final NumberPicker timeTv;

  private DialogDateTimePicker2Binding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView closeIv, @NonNull NumberPicker hourPk, @NonNull NumberPicker midPk,
      @NonNull NumberPicker minutePk, @NonNull TextView okBtn, @NonNull NumberPicker timeTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.hourPk = hourPk;
    this.midPk = midPk;
    this.minutePk = minutePk;
    this.okBtn = okBtn;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_date_time_picker2, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePicker2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on the first null lookup, and id is set before each
    // search, so the message names that view. For example, a layout without mid_pk fails with its
    // name after cancel_btn, close_iv and hour_pk were found.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.hour_pk;
      NumberPicker hourPk = ViewBindings.findChildViewById(rootView, id);
      if (hourPk == null) {
        break missingId;
      }

      id = R.id.mid_pk;
      NumberPicker midPk = ViewBindings.findChildViewById(rootView, id);
      if (midPk == null) {
        break missingId;
      }

      id = R.id.minute_pk;
      NumberPicker minutePk = ViewBindings.findChildViewById(rootView, id);
      if (minutePk == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      // time_tv is bound as a NumberPicker; a view of another type under that id fails at this
      // assignment with ClassCastException.
      NumberPicker timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new DialogDateTimePicker2Binding((LinearLayout) rootView, cancelBtn, closeIv, hourPk,
          midPk, minutePk, okBtn, timeTv);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
