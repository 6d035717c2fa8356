/*
 * Binds the call control panel: a root LinearLayout with six ImageButtons and two nested
 * LinearLayouts, all required. bind looks them up one at a time in a fixed order and stops at the
 * first missing id. Only after all eight are found does it cast the root and call the private
 * constructor. The two inflate overloads differ only in whether a parent supplies layout params
 * and receives the root. Every field is final and set once, so a binding stays tied to the view
 * tree it was built from.
 */
package com.valvafen.lamp.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvafen.lamp.mobile.R;

public final class AliyunVideoCallControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alivcVideocallImgMute;

  @NonNull
  public final ImageButton btnCameraPreview;

  @NonNull
  public final ImageButton btnHandsfree;

  @NonNull
  public final ImageButton btnHangUp;

  @NonNull
  public final ImageButton btnSwitchCamera;

  @NonNull
  public final ImageButton btnVoiceMode;

  /**
   * Found under the root by id ll_audio_control and required like the buttons.
   */
  @NonNull
  public final LinearLayout llAudioControl;

  @NonNull
  public final LinearLayout llCameraControl;

  /**
   * Parameter order matches the lookup order in bind. Adding a view means changing the field, this
   * signature and the constructor call in bind together.
   */
  private AliyunVideoCallControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alivcVideocallImgMute, @NonNull ImageButton btnCameraPreview,
      @NonNull ImageButton btnHandsfree, @NonNull ImageButton btnHangUp,
      @NonNull ImageButton btnSwitchCamera, @NonNull ImageButton btnVoiceMode,
      @NonNull LinearLayout llAudioControl, @NonNull LinearLayout llCameraControl) {
    this.rootView = rootView;
    this.alivcVideocallImgMute = alivcVideocallImgMute;
    this.btnCameraPreview = btnCameraPreview;
    this.btnHandsfree = btnHandsfree;
    this.btnHangUp = btnHangUp;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnVoiceMode = btnVoiceMode;
    this.llAudioControl = llAudioControl;
    this.llCameraControl = llCameraControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliyunVideoCallControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliyunVideoCallControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from it. false keeps the
    // returned view the panel root itself, which bind needs.
    View root = inflater.inflate(R.layout.aliyun_video_call_control_panel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliyunVideoCallControlPanelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    missingId: {
      // First of eight checks. For example, a layout lacking both btn_hang_up and
      // ll_camera_control fails at the fourth check and names only btn_hang_up.
      id = R.id.alivc_videocall_img_mute;
      ImageButton alivcVideocallImgMute = ViewBindings.findChildViewById(rootView, id);
      if (alivcVideocallImgMute == null) {
        break missingId;
      }

      id = R.id.btn_camera_preview;
      ImageButton btnCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraPreview == null) {
        break missingId;
      }

      id = R.id.btn_handsfree;
      ImageButton btnHandsfree = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsfree == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      ImageButton btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_voice_mode;
      ImageButton btnVoiceMode = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceMode == null) {
        break missingId;
      }

      id = R.id.ll_audio_control;
      // The generic lookup is cast on assignment, so a view with this id but another type throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout llAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (llAudioControl == null) {
        break missingId;
      }

      id = R.id.ll_camera_control;
      LinearLayout llCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControl == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is noticed only after all eight children
      // are found.
      return new AliyunVideoCallControlPanelBinding((LinearLayout) rootView, alivcVideocallImgMute,
          btnCameraPreview, btnHandsfree, btnHangUp, btnSwitchCamera, btnVoiceMode, llAudioControl,
          llCameraControl);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
