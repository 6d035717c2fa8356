/*
 * Holds typed references to the widgets of the edit_opt_layout layout, so callers can reach its
 * buttons, seek bars, radio group, color group and view switcher without their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds every required child by id
 * and only then calls the private constructor. The object keeps no state beyond these final
 * references, each set once. A missing child makes bind throw rather than return a partly filled
 * binding, which is why every field can be marked non-null.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

/**
 * Each instance wraps exactly one view tree, the one passed to bind; inflating the layout again
 * needs a new bind call to get references to the new views.
 */
public final class EditOptLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomActionBar;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnPaint;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final ImageButton btnUndoAll;

  @NonNull
  public final ImageButton btnWord;

  @NonNull
  public final com.vachel.editor.ui.CustomColorGroup cgColors;

  @NonNull
  public final ConstraintLayout layoutOpSub;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout seekbarContainer;

  @NonNull
  public final RelativeLayout seekbarContainerDoodle;

  @NonNull
  public final TextView seekbarDescribe;

  @NonNull
  public final TextView seekbarDescribeDoodle;

  @NonNull
  public final SeekBar seekbarDoodle;

  @NonNull
  public final ImageButton stickerImg;

  @NonNull
  public final Space stickerImgSpace;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * follow the field order and are stored as given.
   */
  private EditOptLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomActionBar, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnPaint, @NonNull ImageButton btnText, @NonNull ImageButton btnUndo,
      @NonNull ImageButton btnUndoAll, @NonNull ImageButton btnWord,
      @NonNull com.vachel.editor.ui.CustomColorGroup cgColors,
      @NonNull ConstraintLayout layoutOpSub, @NonNull LinearLayout linearLayout2,
      @NonNull RadioButton rbDoodle, @NonNull RadioGroup rgModes, @NonNull SeekBar seekbar,
      @NonNull RelativeLayout seekbarContainer,
      @NonNull RelativeLayout seekbarContainerDoodle, @NonNull TextView seekbarDescribe,
      @NonNull TextView seekbarDescribeDoodle, @NonNull SeekBar seekbarDoodle,
      @NonNull ImageButton stickerImg, @NonNull Space stickerImgSpace, @NonNull ImageView tvCancel,
      @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.btnClip = btnClip;
    this.btnPaint = btnPaint;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.btnUndoAll = btnUndoAll;
    this.btnWord = btnWord;
    this.cgColors = cgColors;
    this.layoutOpSub = layoutOpSub;
    this.linearLayout2 = linearLayout2;
    this.rbDoodle = rbDoodle;
    this.rgModes = rgModes;
    this.seekbar = seekbar;
    this.seekbarContainer = seekbarContainer;
    this.seekbarContainerDoodle = seekbarContainerDoodle;
    this.seekbarDescribe = seekbarDescribe;
    this.seekbarDescribeDoodle = seekbarDescribeDoodle;
    this.seekbarDoodle = seekbarDoodle;
    this.stickerImg = stickerImg;
    this.stickerImgSpace = stickerImgSpace;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
  }

  /**
   * Returns the same view that was passed to bind, using the narrower ConstraintLayout type as a
   * covariant return for the ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
   * container to turn into layout params.
   */
  @NonNull
  public static EditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root even when attachToParent
   * is false. When attachToParent is true, parent must be non-null, because the root is then added
   * with parent.addView.
   */
  @NonNull
  public static EditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens separately below. This way
    // the returned view is the layout's own root and not the parent, and bind needs that root to
    // cast it.
    View root = inflater.inflate(R.layout.edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView in a fixed order and builds the binding only when
   * all of them are found; the first absent id ends the search. rootView must be the root of an
   * edit_opt_layout tree and a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static EditOptLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // For example, if bottom_action_bar is present but btn_clip is absent, the second check
      // breaks with id equal to R.id.btn_clip, and none of the later views are looked up.
      id = R.id.bottom_action_bar;
      // findChildViewById searches only the root's descendants and returns null when none has the
      // id; its generic result is cast to the declared local type at assignment.
      FrameLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.btn_clip;
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_paint;
      ImageButton btnPaint = ViewBindings.findChildViewById(rootView, id);
      if (btnPaint == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btn_undo_all;
      ImageButton btnUndoAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUndoAll == null) {
        break missingId;
      }

      id = R.id.btn_word;
      ImageButton btnWord = ViewBindings.findChildViewById(rootView, id);
      if (btnWord == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      // The view under cg_colors is assigned to a view class outside the platform widgets. A view
      // of another class under that id fails with ClassCastException here, not with the
      // missing-view error.
      com.vachel.editor.ui.CustomColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      ConstraintLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.linearLayout_2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_container;
      RelativeLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_container_doodle;
      RelativeLayout seekbarContainerDoodle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainerDoodle == null) {
        break missingId;
      }

      id = R.id.seekbar_describe;
      TextView seekbarDescribe = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDescribe == null) {
        break missingId;
      }

      id = R.id.seekbar_describe_doodle;
      TextView seekbarDescribeDoodle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDescribeDoodle == null) {
        break missingId;
      }

      id = R.id.seekbar_doodle;
      SeekBar seekbarDoodle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDoodle == null) {
        break missingId;
      }

      id = R.id.sticker_img;
      ImageButton stickerImg = ViewBindings.findChildViewById(rootView, id);
      if (stickerImg == null) {
        break missingId;
      }

      id = R.id.sticker_img_space;
      Space stickerImgSpace = ViewBindings.findChildViewById(rootView, id);
      if (stickerImgSpace == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, so every field of the new binding is
      // set. This is also where rootView is narrowed to ConstraintLayout.
      return new EditOptLayoutBinding((ConstraintLayout) rootView, bottomActionBar, btnClip,
          btnPaint, btnText, btnUndo, btnUndoAll, btnWord, cgColors, layoutOpSub, linearLayout2,
          rbDoodle, rgModes, seekbar, seekbarContainer, seekbarContainerDoodle, seekbarDescribe,
          seekbarDescribeDoodle, seekbarDoodle, stickerImg, stickerImgSpace, tvCancel, tvDone,
          vsOpSub);
    }
    // Turns the failing id into its full resource name, in the package:type/entry form that
    // Resources returns, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // In the btn_clip case above, the message reads "Missing required view with ID: " followed by
    // that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
