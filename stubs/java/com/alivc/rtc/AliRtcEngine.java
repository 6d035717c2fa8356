// Stand-in for the Aliyun RTC engine (native, needs Aliyun's servers): carries no media. joinChannel
// succeeds at once and the other party (the lamp) is reported online at once; leaveChannel reports
// left. Events are posted to the main thread, so they arrive after the calling code has returned.
package com.alivc.rtc;

import android.os.Handler;
import android.os.Looper;

public class AliRtcEngine {
    /** User id under which the other party is reported. */
    public static final String REMOTE_USER_ID = "lamp";

    private static AliRtcEngine sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener mListener;
    private boolean mInChannel;
    private boolean mSpeakerOn;

    public static synchronized AliRtcEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AliRtcEngine();
        }
        return sInstance;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        mListener = listener;
    }

    public int setAudioOnlyMode(boolean audioOnly) {
        return 0;
    }

    /**
     * Both arguments are ignored, so any credentials, even null, are accepted, while the real
     * engine checks the token with Aliyun's servers before joining.
     */
    public int joinChannel(AliRtcAuthInfo authInfo, String userName) {
        mInChannel = true;
        mHandler.post(() -> {
            if (mListener != null && mInChannel) {
                mListener.onJoinChannelResult(0);
            }
        });
        mHandler.post(() -> {
            if (mListener != null && mInChannel) {
                mListener.onRemoteUserOnLineNotify(REMOTE_USER_ID);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (!mInChannel) {
            return 0;
        }
        mInChannel = false;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLeaveChannelResult(0);
            }
        });
        return 0;
    }

    public void destroy() {
        mInChannel = false;
        mListener = null;
        synchronized (AliRtcEngine.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public int muteLocalMic(boolean mute) {
        return 0;
    }

    public int muteLocalCamera(boolean mute) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int enableSpeakerphone(boolean enable) {
        mSpeakerOn = enable;
        return 0;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }
}
