// Stand-in for the Aliyun RTC SDK's SurfaceTexture helper (the SDK is native and not served): hands
// each frame of its SurfaceTexture to one listener, one frame at a time.
package org.webrtc.ali;

import android.graphics.SurfaceTexture;

public class SurfaceTextureHelper {

    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private final SurfaceTexture surfaceTexture;
    private final int oesTextureId;
    private OnTextureFrameAvailableListener listener;
    private boolean isTextureInUse;

    public SurfaceTextureHelper(SurfaceTexture surfaceTexture, int oesTextureId) {
        this.surfaceTexture = surfaceTexture;
        this.oesTextureId = oesTextureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void startListening(OnTextureFrameAvailableListener listener) {
        this.listener = listener;
        surfaceTexture.setOnFrameAvailableListener(st -> {
            OnTextureFrameAvailableListener l = this.listener;
            // A frame that arrives before the previous one is returned is dropped here. WebRTC's
            // helper instead keeps it pending and delivers it on returnTextureFrame.
            if (l == null || isTextureInUse) {
                return;
            }
            isTextureInUse = true;
            st.updateTexImage();
            float[] matrix = new float[16];
            st.getTransformMatrix(matrix);
            l.onTextureFrameAvailable(oesTextureId, matrix, st.getTimestamp());
        });
    }

    public void stopListening() {
        listener = null;
        surfaceTexture.setOnFrameAvailableListener(null);
    }

    public void returnTextureFrame() {
        isTextureInUse = false;
    }
}
