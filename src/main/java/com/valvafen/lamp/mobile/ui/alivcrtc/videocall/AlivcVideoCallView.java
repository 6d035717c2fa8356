/*
 * Hosts one call. auth copies the credentials into an AliRtcAuthInfo, sets up the engine singleton
 * and joins, and the engine's events then drive the rest. A failed join or the hang-up button goes
 * through hangUp, which leaves and reports onLeaveChannel. The first remote user online starts the
 * duration timer and reports onLimitTrigger, and a remote user going offline makes this side leave
 * and report onAnotherLeaveChannel. The leave flag makes every exit run once, and panel buttons
 * reach the engine through mControlListener, doing nothing to it before auth or after leave, when
 * mEngine is null.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.valvafen.lamp.mobile.databinding.AliyunVideoCallViewBinding;
import com.valvafen.lamp.mobile.ext.ExtImageViewKt;
import com.valvafen.lamp.mobile.ui.alivcrtc.bean.RTCAuthInfo;
import com.valvafen.lamp.mobile.ui.alivcrtc.videocall.view.AlivcControlView;

/**
 * The call screen body: joins the RTC channel given to auth(), runs the call timer once the other
 * side is online, and forwards the control panel's buttons to the engine.
 */
public class AlivcVideoCallView extends FrameLayout {

    public interface AlivcVideoCallNotifyListner {
        /** This side hung up (or could not join). */
        void onLeaveChannel();

        /** The other side left the channel. */
        void onAnotherLeaveChannel();

        /** The call connected; the caller may start its time limit now. */
        void onLimitTrigger();
    }

    /** True once the other side has come online. */
    public boolean connectStatue;
    /** True once this view has left the channel. */
    public boolean leave;
    public AlivcControlView alivcControlView;

    private final AliyunVideoCallViewBinding binding;
    /**
     * Null before auth and after leave; every use checks for that.
     */
    private AliRtcEngine mEngine;
    private AlivcVideoCallNotifyListner mListener;
    /**
     * Speaker state kept for resetSpeaker; auth, getSpeakerOn and the hands-free button all change
     * it.
     */
    private boolean mSpeakerOn;

    public AlivcVideoCallView(Context context) {
        this(context, null);
    }

    public AlivcVideoCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlivcVideoCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AliyunVideoCallViewBinding.inflate(LayoutInflater.from(context), this, true);
        alivcControlView = binding.alivcVideoCallControlView;
        // Set in the constructor so the panel reports clicks from the start; the handlers
        // themselves check for a missing engine.
        alivcControlView.setControlListener(mControlListener);
        binding.ivCameraSwitch.setOnClickListener(v -> mControlListener.onSwitchCamera());
    }

    public void setAlivcVideoCallNotifyListner(AlivcVideoCallNotifyListner listener) {
        mListener = listener;
    }

    public void auth(String displayName, String channel, RTCAuthInfo rtcAuthInfo, boolean isAudioOnly,
                     boolean isNeedPlay, String photo, boolean fromNotify) {
        ExtImageViewKt.loadCircleImageByGlide(binding.ivAudioHeadPhoto, photo);
        ExtImageViewKt.loadCircleImageByGlide(binding.ivPhotoHead, photo);
        showAudioOnly(isAudioOnly);
        // Video calls start on the loudspeaker, audio calls on the earpiece.
        mSpeakerOn = !isAudioOnly;
        alivcControlView.getHandfree().setSelected(mSpeakerOn);

        // rtcAuthInfo and its data must be non-null; the channel id comes from the argument, not
        // from the data.
        AliRtcAuthInfo authInfo = new AliRtcAuthInfo();
        authInfo.appId = rtcAuthInfo.data.appid;
        authInfo.userId = rtcAuthInfo.data.userid;
        authInfo.nonce = rtcAuthInfo.data.nonce;
        authInfo.token = rtcAuthInfo.data.token;
        authInfo.timestamp = rtcAuthInfo.data.timestamp;
        authInfo.gslb = rtcAuthInfo.data.gslb;
        authInfo.channelId = channel;

        mEngine = AliRtcEngine.getInstance();
        // The listener is set before joinChannel so the join result reaches onJoinChannelResult.
        mEngine.setRtcEngineEventListener(mEventListener);
        mEngine.setAudioOnlyMode(isAudioOnly);
        mEngine.enableSpeakerphone(mSpeakerOn);
        mEngine.joinChannel(authInfo, displayName);
    }

    /** Call time in seconds. */
    public int getTime() {
        return binding.tvVideoCallDuration.getTime();
    }

    /** Reads (and remembers for resetSpeaker) whether the loudspeaker is on. */
    public boolean getSpeakerOn() {
        // After leave the engine is gone, and the last known value is returned.
        if (mEngine != null) {
            mSpeakerOn = mEngine.isSpeakerOn();
        }
        return mSpeakerOn;
    }

    /** Puts back the speaker state last read by getSpeakerOn(). */
    public void resetSpeaker() {
        if (mEngine == null) {
            return;
        }
        // Also updates the panel button to match the engine.
        mEngine.enableSpeakerphone(mSpeakerOn);
        alivcControlView.getHandfree().setSelected(mSpeakerOn);
    }

    /** Leaves the channel without telling the listener; later calls do nothing. */
    public void leave() {
        if (leave) {
            return;
        }
        leave = true;
        binding.tvVideoCallDuration.stop();
        if (mEngine != null) {
            // leaveChannel comes before destroy; mEngine is then nulled so panel callbacks stop
            // using it.
            mEngine.leaveChannel();
            mEngine.destroy();
            mEngine = null;
        }
    }

    /** A phone call came in: hang up like the hang-up button. */
    public void leaveFromPhoneCall() {
        hangUp();
    }

    private void hangUp() {
        // Checked before leave() sets the flag, so the listener hears onLeaveChannel at most once
        // and never after the remote side has already ended the call.
        if (leave) {
            return;
        }
        leave();
        if (mListener != null) {
            mListener.onLeaveChannel();
        }
    }

    private void showAudioOnly(boolean audioOnly) {
        binding.llAudioHead.setVisibility(audioOnly ? VISIBLE : GONE);
        binding.flPreviewLayout.setVisibility(audioOnly ? GONE : VISIBLE);
        binding.ivCameraSwitch.setVisibility(audioOnly ? GONE : VISIBLE);
        alivcControlView.setAudioOnly(audioOnly);
    }

    private final AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            // Any nonzero result counts as failure and ends the call as if hung up.
            if (result != 0) {
                hangUp();
            }
        }

        @Override
        public void onRemoteUserOnLineNotify(String uid) {
            // Only the first online notice counts: the timer starts once and onLimitTrigger fires
            // once per view.
            if (leave || connectStatue) {
                return;
            }
            connectStatue = true;
            binding.tvVideoCallDuration.start();
            if (mListener != null) {
                mListener.onLimitTrigger();
            }
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            if (leave) {
                return;
            }
            // This side leaves too, so the call ends when the other party goes offline.
            leave();
            if (mListener != null) {
                mListener.onAnotherLeaveChannel();
            }
        }
    };

    private final AlivcControlView.ControlListener mControlListener = new AlivcControlView.ControlListener() {
        @Override
        public void onMute(boolean mute) {
            if (mEngine != null) mEngine.muteLocalMic(mute);
        }

        @Override
        public void onHandsfree(boolean on) {
            // Stored even without an engine, so a later resetSpeaker uses it.
            mSpeakerOn = on;
            if (mEngine != null) mEngine.enableSpeakerphone(on);
        }

        @Override
        public void onSwitchCamera() {
            if (mEngine != null) mEngine.switchCamera();
        }

        @Override
        public void onCameraPreview(boolean off) {
            if (mEngine != null) mEngine.muteLocalCamera(off);
            // off true means the camera is muted and the local preview hidden.
            binding.flPreviewLayout.setVisibility(off ? GONE : VISIBLE);
        }

        @Override
        public void onVoiceMode() {
            if (mEngine != null) mEngine.muteLocalCamera(true);
            // showAudioOnly also hides the camera-switch icon and the panel's camera controls.
            showAudioOnly(true);
        }

        @Override
        public void onHangUp() {
            hangUp();
        }
    };
}
