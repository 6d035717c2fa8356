/*
 * Inflates the control panel and turns each button click into one ControlListener call. Mute,
 * hands-free and camera-preview keep their on/off state in the view's selected flag: a click flips
 * it and reports the new value, so two mute clicks report true and then false. The owner sets the
 * listener, hides the camera row for audio-only calls and reaches the hands-free button through
 * getHandfree to match it to the engine.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valvafen.lamp.mobile.databinding.AliyunVideoCallControlPanelBinding;

/**
 * The call's button panel. Toggle buttons (mute, hands-free, camera preview) flip their selected
 * state and report it.
 */
public class AlivcControlView extends FrameLayout {

    public interface ControlListener {
        void onMute(boolean mute);

        void onHandsfree(boolean on);

        void onSwitchCamera();

        void onCameraPreview(boolean off);

        void onVoiceMode();

        void onHangUp();
    }

    private final AliyunVideoCallControlPanelBinding binding;
    private ControlListener mListener;

    public AlivcControlView(Context context) {
        this(context, null);
    }

    public AlivcControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlivcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AliyunVideoCallControlPanelBinding.inflate(LayoutInflater.from(context), this, true);
        // With no listener set, clicks still flip the selected state but report nothing.
        binding.alivcVideocallImgMute.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (mListener != null) mListener.onMute(v.isSelected());
        });
        binding.btnHandsfree.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (mListener != null) mListener.onHandsfree(v.isSelected());
        });
        binding.btnSwitchCamera.setOnClickListener(v -> {
            if (mListener != null) mListener.onSwitchCamera();
        });
        binding.btnCameraPreview.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (mListener != null) mListener.onCameraPreview(v.isSelected());
        });
        // Voice mode and switch camera carry no state; they only notify.
        binding.btnVoiceMode.setOnClickListener(v -> {
            if (mListener != null) mListener.onVoiceMode();
        });
        binding.btnHangUp.setOnClickListener(v -> {
            if (mListener != null) mListener.onHangUp();
        });
    }

    public void setControlListener(ControlListener listener) {
        mListener = listener;
    }

    /** Audio-only calls hide the camera buttons. */
    public void setAudioOnly(boolean audioOnly) {
        binding.llCameraControl.setVisibility(audioOnly ? GONE : VISIBLE);
    }

    /**
     * A disabled button gets no clicks, so the user cannot change hands-free.
     */
    public void setHandfreeEnable(boolean enable) {
        binding.btnHandsfree.setEnabled(enable);
    }

    /**
     * Exposed so the owner can set its selected state to match the engine; AlivcVideoCallView does
     * this in auth and resetSpeaker.
     */
    public View getHandfree() {
        return binding.btnHandsfree;
    }
}
