/*
 * Wraps the item_checkwork layout so callers reach its views through typed final fields instead of
 * repeated findViewById calls. A caller either uses inflate, which builds the tree from
 * R.layout.item_checkwork and hands it to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up every required ID, stops at the first one that is absent, and only then
 * calls the private constructor, so a built instance never holds a null field. The layout root
 * must be a ConstraintLayout, and that same root object is exposed both by getRoot and as
 * titleConstraint.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.checkwork.AudioView;
import com.zhpan.indicator.IndicatorView;

public final class ItemCheckworkBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioNowTime;

  @NonNull
  public final TextView audioTime;

  /**
   * Custom view from the checkwork UI package. bind casts the lookup result to this type, so a
   * different class under audio_view throws ClassCastException there instead of breaking out.
   */
  @NonNull
  public final AudioView audioView;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final RadioButton energyEncouragement;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout helper that only positions its siblings. It is still required, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivAudioPause;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final LinearLayout layoutWork;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView paint;

  @NonNull
  public final ImageView player;

  @NonNull
  public final FrameLayout progressControl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutPaint;

  @NonNull
  public final RelativeLayout relativeLayoutVoice;

  @NonNull
  public final RelativeLayout relativeLayoutWord;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RadioButton sendCheckout;

  @NonNull
  public final ImageView smallCircle;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout titleConstraint;

  @NonNull
  public final MaterialToolbar toolbar1;

  @NonNull
  public final ImageView videoBg;

  /**
   * Video player view from the cn.jzvd library. It is bound like the other children, with no setup
   * done here.
   */
  @NonNull
  public final JzvdStd videoView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView voice;

  @NonNull
  public final TextView word;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores each reference in its matching field.
   */
  private ItemCheckworkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioNowTime,
      @NonNull TextView audioTime, @NonNull AudioView audioView,
      @NonNull LinearLayout btnComment, @NonNull TextView commentText,
      @NonNull TextView commentTv, @NonNull RadioButton energyEncouragement,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline3,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivAudioPause,
      @NonNull ImageView ivBackward, @NonNull ImageView ivForward, @NonNull ImageView ivPaint,
      @NonNull ImageView ivVoice, @NonNull ImageView ivWord, @NonNull LinearLayout layoutWork,
      @NonNull LinearLayout linearLayout1, @NonNull TextView paint, @NonNull ImageView player,
      @NonNull FrameLayout progressControl, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutPaint, @NonNull RelativeLayout relativeLayoutVoice,
      @NonNull RelativeLayout relativeLayoutWord, @NonNull SeekBar seekbar,
      @NonNull RadioButton sendCheckout, @NonNull ImageView smallCircle,
      @NonNull ConstraintLayout titleConstraint, @NonNull MaterialToolbar toolbar1,
      @NonNull ImageView videoBg, @NonNull JzvdStd videoView, @NonNull ViewPager viewPager,
      @NonNull TextView voice, @NonNull TextView word) {
    this.rootView = rootView;
    this.audioNowTime = audioNowTime;
    this.audioTime = audioTime;
    this.audioView = audioView;
    this.btnComment = btnComment;
    this.commentText = commentText;
    this.commentTv = commentTv;
    this.energyEncouragement = energyEncouragement;
    this.frameLayout = frameLayout;
    this.guideline3 = guideline3;
    this.indicatorView = indicatorView;
    this.ivAudioPause = ivAudioPause;
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.ivPaint = ivPaint;
    this.ivVoice = ivVoice;
    this.ivWord = ivWord;
    this.layoutWork = layoutWork;
    this.linearLayout1 = linearLayout1;
    this.paint = paint;
    this.player = player;
    this.progressControl = progressControl;
    this.recyclerView = recyclerView;
    this.relativeLayoutPaint = relativeLayoutPaint;
    this.relativeLayoutVoice = relativeLayoutVoice;
    this.relativeLayoutWord = relativeLayoutWord;
    this.seekbar = seekbar;
    this.sendCheckout = sendCheckout;
    this.smallCircle = smallCircle;
    this.titleConstraint = titleConstraint;
    this.toolbar1 = toolbar1;
    this.videoBg = videoBg;
    this.videoView = videoView;
    this.viewPager = viewPager;
    this.voice = voice;
    this.word = word;
  }

  /**
   * Meets ViewBinding.getRoot with a narrower ConstraintLayout return type and returns the same
   * view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root element's layout_* attributes get no
   * LayoutParams, so use the three-argument form when the view will be placed in a container.
   */
  @NonNull
  public static ItemCheckworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater so the root's layout params are built from it. attachToRoot is
   * always false, so inflate returns the item root rather than the parent, and attaching is done
   * by hand. When attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static ItemCheckworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree again, so a layout change that drops a required ID shows up here as
    // an exception.
    return bind(root);
  }

  /**
   * Resolves each required ID under rootView in a fixed order and returns a fully filled binding,
   * or throws at the first ID that is missing. For example, if iv_forward is absent, id holds
   * R.id.iv_forward when control breaks out, the message names that resource, and the IDs after it
   * are never checked.
   */
  @NonNull
  public static ItemCheckworkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last ID tried is still in scope after a break.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.audio_now_time;
      // findChildViewById searches the descendants of rootView. Writing id before each lookup is
      // what lets the error path name the view that failed.
      TextView audioNowTime = ViewBindings.findChildViewById(rootView, id);
      if (audioNowTime == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.audio_view;
      AudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.energy_encouragement;
      RadioButton energyEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (energyEncouragement == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_audio_pause;
      ImageView ivAudioPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPause == null) {
        break missingId;
      }

      id = R.id.iv_backward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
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

      id = R.id.layout_work;
      LinearLayout layoutWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutWork == null) {
        break missingId;
      }

      id = R.id.linearLayout_1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.paint;
      TextView paint = ViewBindings.findChildViewById(rootView, id);
      if (paint == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress_control;
      FrameLayout progressControl = ViewBindings.findChildViewById(rootView, id);
      if (progressControl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout_paint;
      RelativeLayout relativeLayoutPaint = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPaint == null) {
        break missingId;
      }

      id = R.id.relativeLayout_voice;
      RelativeLayout relativeLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVoice == null) {
        break missingId;
      }

      id = R.id.relativeLayout_word;
      RelativeLayout relativeLayoutWord = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutWord == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.send_checkout;
      RadioButton sendCheckout = ViewBindings.findChildViewById(rootView, id);
      if (sendCheckout == null) {
        break missingId;
      }

      id = R.id.small_circle;
      ImageView smallCircle = ViewBindings.findChildViewById(rootView, id);
      if (smallCircle == null) {
        break missingId;
      }

      // The root fills this slot directly, so it needs no lookup or null check. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout titleConstraint = (ConstraintLayout) rootView;

      id = R.id.toolbar_1;
      MaterialToolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.videoView;
      JzvdStd videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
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

      // Arguments must follow the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as the ImageViews and TextViews, so a swap would still
      // compile and bind the wrong views.
      return new ItemCheckworkBinding((ConstraintLayout) rootView, audioNowTime, audioTime,
          audioView, btnComment, commentText, commentTv, energyEncouragement, frameLayout,
          guideline3, indicatorView, ivAudioPause, ivBackward, ivForward, ivPaint, ivVoice, ivWord,
          layoutWork, linearLayout1, paint, player, progressControl, recyclerView,
          relativeLayoutPaint, relativeLayoutVoice, relativeLayoutWord, seekbar, sendCheckout,
          smallCircle, titleConstraint, toolbar1, videoBg, videoView, viewPager, voice, word);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no throws clause, and no binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
