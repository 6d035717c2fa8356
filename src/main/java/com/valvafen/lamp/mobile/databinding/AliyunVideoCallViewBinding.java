/*
 * Wraps the video-call layout so callers get typed, non-null references to its eleven public view
 * fields instead of looking views up by id. Both inflate methods build the view tree and then hand
 * it to bind. bind resolves every required view and only then calls the private constructor. All
 * fields are final and set once, so a binding stays tied to the single tree it was bound to. If
 * any required view is absent, bind throws rather than returning a partly filled binding.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view.AlivcControlView;
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view.AlivcTimeTextView;

public final class AliyunVideoCallViewBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot(); bind also stores this same object in
   * rlVideoCallBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlivcControlView alivcVideoCallControlView;

  @NonNull
  public final FrameLayout bigSurfaceContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flPreviewLayout;

  @NonNull
  public final ImageView ivAudioHeadPhoto;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivPhotoHead;

  @NonNull
  public final LinearLayout llAudioHead;

  /**
   * Not a child of the root: bind passes the root view itself here, so this field and getRoot()
   * refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlVideoCallBg;

  @NonNull
  public final TextView tvHeadPhoto;

  @NonNull
  public final AlivcTimeTextView tvVideoCallDuration;

  /**
   * Called only from bind, after every lookup has returned a view, so none of these arguments
   * reaches here as null.
   */
  private AliyunVideoCallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AlivcControlView alivcVideoCallControlView,
      @NonNull FrameLayout bigSurfaceContainer, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flPreviewLayout, @NonNull ImageView ivAudioHeadPhoto,
      @NonNull ImageView ivCameraSwitch, @NonNull ImageView ivPhotoHead,
      @NonNull LinearLayout llAudioHead, @NonNull RelativeLayout rlVideoCallBg,
      @NonNull TextView tvHeadPhoto, @NonNull AlivcTimeTextView tvVideoCallDuration) {
    this.rootView = rootView;
    this.alivcVideoCallControlView = alivcVideoCallControlView;
    this.bigSurfaceContainer = bigSurfaceContainer;
    this.flContainer = flContainer;
    this.flPreviewLayout = flPreviewLayout;
    this.ivAudioHeadPhoto = ivAudioHeadPhoto;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivPhotoHead = ivPhotoHead;
    this.llAudioHead = llAudioHead;
    this.rlVideoCallBg = rlVideoCallBg;
    this.tvHeadPhoto = tvHeadPhoto;
    this.tvVideoCallDuration = tvVideoCallDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static AliyunVideoCallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunVideoCallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's
    // LayoutParams from it without adding the root; any attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.aliyun_video_call_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static AliyunVideoCallViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the error path, and id still holds the id that
    // failed; lookups after the failing one are skipped.
    missingId: {
      id = R.id.alivc_video_call_controlView;
      AlivcControlView alivcVideoCallControlView = ViewBindings.findChildViewById(rootView, id);
      if (alivcVideoCallControlView == null) {
        break missingId;
      }

      id = R.id.big_surface_container;
      FrameLayout bigSurfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_preview_layout;
      FrameLayout flPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio_head_photo;
      ImageView ivAudioHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioHeadPhoto == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch;
      ImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_photo_head;
      ImageView ivPhotoHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoHead == null) {
        break missingId;
      }

      id = R.id.ll_audio_head;
      LinearLayout llAudioHead = ViewBindings.findChildViewById(rootView, id);
      if (llAudioHead == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused, because findChildViewById searches
      // only the root's descendants and cannot return the root itself.
      RelativeLayout rlVideoCallBg = (RelativeLayout) rootView;

      id = R.id.tv_head_photo;
      TextView tvHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadPhoto == null) {
        break missingId;
      }

      id = R.id.tv_video_call_duration;
      AlivcTimeTextView tvVideoCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallDuration == null) {
        break missingId;
      }

      return new AliyunVideoCallViewBinding((RelativeLayout) rootView, alivcVideoCallControlView,
          bigSurfaceContainer, flContainer, flPreviewLayout, ivAudioHeadPhoto, ivCameraSwitch,
          ivPhotoHead, llAudioHead, rlVideoCallBg, tvHeadPhoto, tvVideoCallDuration);
    }
    // This line is reached only through a break. For example, if iv_camera_switch is absent, the
    // five lookups before it have passed, id still equals R.id.iv_camera_switch, and its full
    // resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
