/*
 * Wraps the views of the item_paint layout in one object so callers reach them through typed
 * fields instead of repeated lookups. The inflate overloads build the view tree from the layout
 * and hand its root to bind. bind looks up each required child by id in a fixed order and throws
 * as soon as one is missing. Once built, the binding only holds references. Nothing in this class
 * re-queries or changes the views, so all fields stay pointed at the same tree.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;

public final class ItemPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button energyEncouragement;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageDispaly;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final TextView paint;

  @NonNull
  public final Button sendCheckout;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView voice;

  @NonNull
  public final TextView word;

  private ItemPaintBinding(@NonNull ConstraintLayout rootView, @NonNull Button energyEncouragement,
      @NonNull Guideline guideline3, @NonNull ImageView imageDispaly, @NonNull ImageView ivPaint,
      @NonNull ImageView ivVoice, @NonNull ImageView ivWord, @NonNull TextView paint,
      @NonNull Button sendCheckout, @NonNull ConstraintLayout titleConstraint,
      @NonNull MaterialToolbar toolbar, @NonNull TextView voice, @NonNull TextView word) {
    this.rootView = rootView;
    this.energyEncouragement = energyEncouragement;
    this.guideline3 = guideline3;
    this.imageDispaly = imageDispaly;
    this.ivPaint = ivPaint;
    this.ivVoice = ivVoice;
    this.ivWord = ivWord;
    this.paint = paint;
    this.sendCheckout = sendCheckout;
    this.titleConstraint = titleConstraint;
    this.toolbar = toolbar;
    this.voice = voice;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters because LayoutInflater returns the parent, not the layout's root, when
    // it attaches. bind needs the layout's own root to find the children.
    View root = inflater.inflate(R.layout.item_paint, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the first null ends the block. For example, if
      // both iv_voice and word were absent, the error would name iv_voice only, because word is
      // never reached.
      id = R.id.energy_encouragement;
      Button energyEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (energyEncouragement == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image_dispaly;
      ImageView imageDispaly = ViewBindings.findChildViewById(rootView, id);
      if (imageDispaly == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.paint;
      TextView paint = ViewBindings.findChildViewById(rootView, id);
      if (paint == null) {
        break missingId;
      }

      id = R.id.send_checkout;
      Button sendCheckout = ViewBindings.findChildViewById(rootView, id);
      if (sendCheckout == null) {
        break missingId;
      }

      // This step needs no lookup and cannot break out. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout titleConstraint = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voice;
      TextView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field handed to the constructor
      // is non-null.
      return new ItemPaintBinding((ConstraintLayout) rootView, energyEncouragement, guideline3,
          imageDispaly, ivPaint, ivVoice, ivWord, paint, sendCheckout, titleConstraint, toolbar,
          voice, word);
    }
    // After a break, id still holds the last id assigned, which is exactly the one whose lookup
    // returned null. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
