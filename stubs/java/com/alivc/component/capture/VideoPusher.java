// Stand-in for the Aliyun RTC SDK's Camera1 capture (the SDK is native and not served): opens no
// camera and delivers no frames; it only keeps the settings it is given.
package com.alivc.component.capture;

public class VideoPusher extends AliVideoCapture {
    private int cameraId;
    private float zoom = 1f;
    private int exposure;

    @Override
    int setZoom(float zoom) {
        this.zoom = zoom;
        return 0;
    }

    @Override
    void setVideoSourceListener(VideoSourceListener listener) {
    }

    @Override
    void setVideoSourceTextureListener(VideoSourceTextureListener listener) {
    }

    @Override
    int setFocusPoint(float x, float y) {
        return -1;
    }

    @Override
    int setExposurePoint(float x, float y) {
        return -1;
    }

    @Override
    float getCurrentZoom() {
        return zoom;
    }

    @Override
    float getMaxZoom() {
        return 1f;
    }

    @Override
    int getCameraId() {
        return cameraId;
    }

    @Override
    int switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        return 0;
    }

    @Override
    boolean isSupportExposurePoint() {
        return false;
    }

    @Override
    boolean isSupportFlash() {
        return false;
    }

    @Override
    int setTorch(boolean on) {
        return -1;
    }

    @Override
    boolean isSupportAutoFocus() {
        return false;
    }

    @Override
    int setAutoFocus(boolean autoFocus) {
        return -1;
    }

    @Override
    boolean isSupportFocusPoint() {
        return false;
    }

    @Override
    int getCurrentExposure() {
        return exposure;
    }

    @Override
    int setExposure(int exposure) {
        this.exposure = exposure;
        return 0;
    }

    @Override
    int updateTexImage() {
        return -1;
    }

    @Override
    void getTransformMatrix(float[] matrix) {
        android.opengl.Matrix.setIdentityM(matrix, 0);
    }

    @Override
    boolean isPreviewRunning() {
        return false;
    }

    @Override
    void destroy() {
    }

    @Override
    int setOrientation(int device) {
        return 0;
    }

    @Override
    boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    @Override
    int setCameraAutoFocusFaceModeEnabled(boolean enable) {
        return -1;
    }

    @Override
    void onAccelerometerChanged() {
    }

    @Override
    void onMagneticChanged() {
    }
}
