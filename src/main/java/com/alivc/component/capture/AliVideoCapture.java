/*
 * Drives an abstract camera capture source and the motion sensors that go with it. Subclasses
 * supply all camera control and receive sensor changes through onAccelerometerChanged and
 * onMagneticChanged. The expected order is init, then start, then stop: init looks up the sensors
 * only when half zoom is requested or on certain device models, start registers one shared
 * listener for both sensors, and stop unregisters it. getClosestFrameRateRange scores each
 * supported range, counted in thousandths of a frame per second, and returns the one with the
 * lowest penalty.
 */
package com.alivc.component.capture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.webrtc.ali.SurfaceTextureHelper;

public abstract class AliVideoCapture {
    private static final String TAG = AliVideoCapture.class.getSimpleName();
    enum CameraAPI {
        ANY,
        CAMERA1,
        CAMERA2
    }
    /**
     * Min and max are in thousandths of a frame per second, so 15 to 30 fps is stored as 15000 and
     * 30000.
     */
    public static class FramerateRange {
        @Override
        public String toString() {
            // Divides by 1000 to print frames per second, for example min 15000 and max 30000
            // print as [15.0:30.0].
            return "[" + (this.min / 1000.0f) + ":" + (this.max / 1000.0f) + "]";
        }
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof AliVideoCapture.FramerateRange)) {
                return false;
            } else {
                AliVideoCapture.FramerateRange range = (AliVideoCapture.FramerateRange)other;
                return this.min == range.min && this.max == range.max;
            }
        }
        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so ranges that are equal also hash equally.
            return this.min * 65537 + 1 + this.max;
        }

        public FramerateRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int min;
        public int max;
    }

    interface VideoSourceListener {
        public void onVideoFrame(byte[] buffer, long format, int width, int height, int size, int rotation, int rotationWithFrontMirror);
        public void onYUV420Frame(byte[] yData, byte[] uData, byte[] vData, long format, int width, int height, int uStride, int vStride);
    }

    interface VideoSourceTextureListener {
        void onVideoFrame(int textureId, long format, int width, int height, int size, int rotation, int rotationWithFrontMirror, float[] matrix);
    }

    abstract int setZoom(float zoom);
    abstract void setVideoSourceListener(VideoSourceListener listener);
    abstract void setVideoSourceTextureListener(VideoSourceTextureListener listener);
    abstract int setFocusPoint(float x, float y);
    abstract int setExposurePoint(float x, float y);
    void resume() {}
    abstract float getCurrentZoom();
    abstract float getMaxZoom();
    abstract int getCameraId();
    abstract int switchCamera();
    abstract boolean isSupportExposurePoint();
    abstract boolean isSupportFlash();
    abstract int setTorch(boolean on);
    abstract boolean isSupportAutoFocus();
    abstract int setAutoFocus(boolean autoFocus);
    abstract boolean isSupportFocusPoint();
    abstract int getCurrentExposure();
    abstract int setExposure(int exposure);
    abstract int updateTexImage();
    abstract void getTransformMatrix(float[] matrix);
    abstract boolean isPreviewRunning();
    void pause(boolean pause) {}

    abstract void destroy();
    abstract int setOrientation(int device);
    abstract boolean isCameraAutoFocusFaceModeSupported();
    abstract int setCameraAutoFocusFaceModeEnabled(boolean enable);

    /**
     * -1 marks a baseline that has not been set, so the first event of each sensor only records
     * its readings.
     */
    private final float INITIATE_VALUE = -1f;
    private final float MAG_DELTA_DIFF = 5f;
    private final float ACCEL_DELTA_DIFF = 0.6f;
    private final float ACCEL_DELTAXYZ_DIFF = 1.4f;

    private SensorManager mSensorManager = null;
    private Sensor mAccelSensor = null;
    private Sensor mMagneticSensor = null;
    private float mLastXAccel = INITIATE_VALUE;
    private float mLastYAccel = INITIATE_VALUE;
    private float mLastZAccel = INITIATE_VALUE;
    private float mLastXMag = INITIATE_VALUE;
    private float mLastYMag = INITIATE_VALUE;
    private float mLastZMag = INITIATE_VALUE;

    /**
     * Keeps one baseline per sensor and fires the matching callback only when a new reading
     * differs enough from it. The baseline moves only when the callback fires, so many small
     * changes add up until one reading crosses the threshold.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            Sensor sensor = event.sensor;
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // Only the x value is checked, because all three axes are always set together.
                if (mLastXMag == INITIATE_VALUE) {
                    mLastXMag = event.values[0];
                    mLastYMag = event.values[1];
                    mLastZMag = event.values[2];
                    return;
                }

                float xdiff, ydiff ,zdiff ;
                xdiff = Math.abs(mLastXMag - event.values[0]);
                ydiff = Math.abs(mLastYMag - event.values[1]);
                zdiff = Math.abs(mLastZMag - event.values[2]);
                // Fires when any single axis has moved by more than 5 from the baseline.
                if(xdiff > MAG_DELTA_DIFF || ydiff > MAG_DELTA_DIFF || zdiff > MAG_DELTA_DIFF) {
                    onMagneticChanged();
                    mLastXMag = event.values[0];
                    mLastYMag = event.values[1];
                    mLastZMag = event.values[2];
                }
            }

            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The first accelerometer reading becomes the baseline, and no callback is made
                // for it.
                if (mLastXAccel == INITIATE_VALUE) {
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];
                    return;
                }

                float xdiff, ydiff ,zdiff;
                xdiff = Math.abs(mLastXAccel - event.values[0]);
                ydiff = Math.abs(mLastYAccel - event.values[1]);
                zdiff = Math.abs(mLastZAccel - event.values[2]);

                // Either test fires the callback. Changes of 0.5 on each axis give a length of
                // about 0.87 and an axis change under 0.6, so nothing happens; a change of 0.7 on
                // one axis fires through the per-axis test.
                if( Math.sqrt(xdiff*xdiff + ydiff*ydiff + zdiff*zdiff ) > ACCEL_DELTAXYZ_DIFF){
                    onAccelerometerChanged();
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];
                }else if (xdiff > ACCEL_DELTA_DIFF || ydiff > ACCEL_DELTA_DIFF || zdiff > ACCEL_DELTA_DIFF) {
                    onAccelerometerChanged();
                    mLastXAccel = event.values[0];
                    mLastYAccel = event.values[1];
                    mLastZAccel = event.values[2];
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    abstract void onAccelerometerChanged();
    abstract void onMagneticChanged();
    /**
     * Always returns 0, even when no sensor could be found. Only the context is used here, and
     * only to look up the sensor service. The manager and the sensors are looked up once and
     * reused on later calls, and any of them may stay null with just a log line.
     */
    int init(int width, int height, int minFrameRate, int maxFrameRate, int facingMode, int cameraId, boolean mirror, boolean enableHalfZoom, Context context, SurfaceTextureHelper surfaceTextureHelper) {
        // Sensors are needed when half zoom is on or the model name matches one of the listed
        // names.
        boolean bNeedLayout = (Build.MODEL.contains("MI MAX") || "MIX".equals(Build.MODEL) || "MIX 2".equals(Build.MODEL));
        bNeedLayout =  enableHalfZoom || bNeedLayout;

        if(bNeedLayout) {
            if (mSensorManager == null) {
                if (context != null) {
                    mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                }
            }

            if (mSensorManager == null) {
                Log.e(TAG, "get SENSOR_SERVICE error");
            } else {
                if (mAccelSensor == null) {
                    mAccelSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                }

                if (mAccelSensor == null) {
                    Log.e(TAG, "get TYPE_ACCELEROMETER error");
                }

                if (mMagneticSensor == null) {
                    mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                }

                if (mMagneticSensor == null) {
                    Log.e(TAG, "get TYPE_MAGNETIC_FIELD error");
                }
            }
        }

        return 0;
    }
    /**
     * Does nothing when init did not get a sensor manager. Both registrations share one listener,
     * which tells the two sensors apart by their type.
     */
    int start(int bitRateForHybrid) {
        if (mSensorManager != null) {
            mSensorManager.registerListener(mSensorEventListener, mAccelSensor, SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(mSensorEventListener, mMagneticSensor, SensorManager.SENSOR_DELAY_UI);
        }
        return 0;
    }

    /**
     * Any exception thrown while unregistering is ignored, so stop always returns 0.
     */
    int stop() {
        if (mSensorManager != null) {
            try {
                mSensorManager.unregisterListener(mSensorEventListener);
            }
            catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Sorts items by their diff, smallest first, so Collections.min returns the item with the
     * lowest diff.
     */
    private static abstract class ClosestComparator<T> implements Comparator<T> {
        abstract int diff(T item);

        @Override
        public int compare(T first, T second) {
            return this.diff(first) - this.diff(second);
        }
    }

    /**
     * Collections.min throws on an empty list, so callers must pass at least one range. Ranges
     * with a low minimum win over ranges whose maximum sits exactly on the target.
     */
    protected static FramerateRange getClosestFrameRateRange(List<FramerateRange> supportedFramerates, int fps) {
        return Collections.min(supportedFramerates, new ClosestComparator<FramerateRange>() {
            private final static int MAX_FPS_DIFF_THRESHOLD = 5000;
            private final static int MAX_FPS_LOW_DIFF_WEIGHT  = 1;
            private final static int MAX_FPS_HIGH_DIFF_WEIGHT = 3;
            private final static int MIN_FPS_THRESHOLD        = 8000;
            private final static int MIN_FPS_LOW_VALUE_WEIGHT = 1;
            private final static int MIN_FPS_HIGH_VALUE_WEIGHT = 4;

            // Below the threshold each unit costs lowWeight, and above it each extra unit costs
            // highWeight; for example 10000 with threshold 8000 and weights 1 and 4 costs 8000 +
            // 2000*4 = 16000.
            private int progressivePenalty(int val, int threshold, int lowWeight, int highWeight) {
                return val < threshold
                        ? val * lowWeight
                        : threshold * lowWeight + (val - threshold) * highWeight;
            }

            @Override
            int diff(FramerateRange range) {
                // Example for fps 30: [15000,30000] costs 36000 + 0 = 36000; [30000,30000] costs
                // 96000; [7000,24000] costs 7000 + (5000 + 1000*3) = 15000, so that range is the
                // one returned.
                final int minFpsError = progressivePenalty(range.min,
                        MIN_FPS_THRESHOLD,
                        MIN_FPS_LOW_VALUE_WEIGHT,
                        MIN_FPS_HIGH_VALUE_WEIGHT);
                return minFpsError + progressivePenalty(Math.abs(fps * 1000 - range.max),
                        MAX_FPS_DIFF_THRESHOLD,
                        MAX_FPS_LOW_DIFF_WEIGHT,
                        MAX_FPS_HIGH_DIFF_WEIGHT);
            }
        });
    }
}
