// Stand-in for the Aliyun RTC SDK's engine callbacks: override what is needed. Called on the main thread.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {

    /** 0 means joined. */
    public void onJoinChannelResult(int result) {
    }

    /** 0 means left. */
    public void onLeaveChannelResult(int result) {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }
}
