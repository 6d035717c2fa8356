/*
 * Captures video from an Android camera through the Camera2 API and hands frames to listeners,
 * either as byte arrays or as OES textures with a transform matrix. init finds the back and front
 * system camera ids and starts a handler thread. start calls openCamera; the asynchronous device
 * callback then reads the camera's capabilities and builds a capture session. That session outputs
 * to an ImageReader, to a SurfaceTexture built on a caller's texture id, or to the
 * SurfaceTextureHelper's texture. Once the session is configured, each control (zoom, focus,
 * exposure, torch, face detection) edits one shared request builder and re-issues the repeating
 * request. Open, close and the device and session callbacks all synchronize on mLock, and
 * closeCamera resets the capability fields so they describe only the camera that is open.
 */
package com.alivc.component.capture;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.ali.ContextUtils;
import org.webrtc.ali.RendererCommon;
import org.webrtc.ali.SurfaceTextureHelper;
import org.webrtc.utils.AlivcLog;

/**
 * Overrides the AliVideoCapture lifecycle hooks; super.init, super.start and super.stop run before
 * this class opens or closes the device.
 */
public class AliVideoCaptureCamera2 extends AliVideoCapture {

    private static final String TAG = AliVideoCaptureCamera2.class.getSimpleName();

    // 闪光灯支持情况
    private boolean mFlashSupported = false;
    // 相机方向角度
    private int mSensorOrientation = 0;

    // 曝光支持情况
    private boolean mExposureSupported = false;

    // 对焦支持情况
    private boolean mAutoFocusSupported = false;
    /**
     * Number of autofocus metering regions the open camera accepts; zero makes setFocusPoint fail
     * and isSupportFocusPoint return false.
     */
    private int mMaxRegionsAF = 0;

    // 根据人脸对焦支持情况
    private int mMaxDetectedFaceNum = 0;

    // 测光支持情况
    private int mMaxRegionsAE = 0;

    // 缩放支持状况
    private float mMaxZoom = 1.0f;
    /**
     * Sensor active array rectangle, the coordinate space for crop regions and metering
     * rectangles; it is null while no camera is open, which makes getMaxZoom report 1 and setZoom
     * fail.
     */
    private Rect mZoomActiveArraySize = null;

    /**
     * Logical camera index: getCameraId maps 0 to the back camera id and 1 to the front one;
     * openCamera may rewrite it when only one facing exists, and switchCamera toggles it.
     */
    private int mCameraId = 0;
    /**
     * Kept only when init receives a helper in surface callback mode; startCaptureSession renders
     * into the helper's SurfaceTexture unless start supplied a texture id.
     */
    private SurfaceTextureHelper mSurfaceTextureHelper = null;
    /**
     * SurfaceTexture this class builds on mSurfaceTextureId; it is recreated for each session and
     * released by closeCamera.
     */
    private SurfaceTexture mSurfaceTexture = null;

    // 实际捕获分辨率
    private int mCaptureWidth = 0;
    /**
     * Requested capture size, stored with width as the larger side; in the texture paths
     * startCaptureSession overwrites both values with the chosen output size.
     */
    private int mCaptureHeight = 0;

    /**
     * Display rotation in degrees, set by init or setOrientation; it feeds updateFrameOrientation,
     * adjustPoint and the per-frame texture matrix rotation.
     */
    private int mUIOrientation = 0;
    /**
     * Rotation in degrees attached to byte-array frames; it also decides whether texture frame
     * width and height are swapped. Computed by updateFrameOrientation.
     */
    private int mFrameOrientation = 0;
    /**
     * Frames per second that getCameraCharacteristics matches the auto-exposure ranges against; a
     * negative value leaves the camera's default range.
     */
    private int mTargetFps = 15;

    // 回调数据
    private VideoSourceListener mVideoSourceListener = null;
    /**
     * Receives frames from the texture paths; while it is null those frames are dropped, though
     * the helper texture is still returned.
     */
    private VideoSourceTextureListener mVideoSourceTextureListener = null;

    /**
     * Application context, used for the camera service and for registering lifecycle callbacks.
     */
    private Context mContext = null;
    /**
     * Torch state the caller asked for; it is kept even when the request fails, so onConfigured
     * can reapply it to a new session.
     */
    private boolean mFlashOn = false;
    /**
     * Face-driven focus flag; onConfigured uses it to enable face statistics, and
     * onCaptureCompleted uses it to refocus on detected faces.
     */
    private boolean mAutoFocusFaceModeEnabled = false;
    // 相机输出数据
    private int mSurfaceTextureId = -1;
    /**
     * True when init was told to deliver frames through a texture; it gates use of the helper and
     * the texture id, and reverses the front camera's frame orientation.
     */
    private boolean mSurfaceCbMode = false;

    /**
     * Auto-exposure target fps range chosen for the open camera, or null to leave the template
     * default.
     */
    private Range<Integer> mAeFpsRange;
    /**
     * Exposure compensation bounds of the open camera; setExposure clamps to them.
     */
    Range<Integer> mExposureRange;
    /**
     * Last exposure compensation reported by a capture result; it becomes null if a result lacks
     * the key, which getCurrentExposure maps to 0.
     */
    private Integer mCurrentExposure = 0;

    /**
     * Crop region last reported by a capture result, starting as the full active array; focus and
     * exposure points are mapped into it, and getCurrentZoom divides by its width.
     */
    private Rect mCurrentZoomRegion;
    private boolean mAutoFocusing = false;
    /**
     * Time of the last focus request; face-driven refocus waits at least 5000 ms after it.
     */
    private long mLastFocusTime = System.currentTimeMillis();

    /**
     * Set when the device disconnects or fails with an in-use, disabled, device or service error;
     * the next activity resume then closes and reopens the camera.
     */
    private boolean mCameraDisConnected = false;
    /**
     * Set for ERROR_CAMERA_DISABLED so that closeCamera skips closing the capture session; cleared
     * when a device opens.
     */
    private boolean mCameraDisabled = false;
    /**
     * Set by openCamera and cleared by closeCamera. Callbacks that arrive while it is false close
     * the device instead of using it, and it makes repeated openCamera or closeCamera calls return
     * early.
     */
    private boolean mCameraEnabled = false;
    /**
     * Set by pause; resume reopens the camera only when it is set.
     */
    private boolean mPause = false;


    /**
     * Static, so shared across instances; once a positive count is cached, getCameraNums never
     * recounts.
     */
    private static int mCameraNum = 0;
    /**
     * System id of the first back-facing camera; static, so readCameraIds fills this and the front
     * id once per process.
     */
    private static String mBackCameraId;
    private static String mFrontCameraId;

    /**
     * Thread whose handler receives the device, image and capture result callbacks; created at the
     * end of a successful init and quit in destroy.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Per-process cache of YUV_420_888 output sizes keyed by logical camera id, filled by
     * getSupportedResolutions.
     */
    private static Map<Integer, List<Size>> sSupportedResolutionMap = new HashMap<>();
    /**
     * Guards open, close, request updates and the device, session and image callbacks, which may
     * run on different threads.
     */
    private Object mLock = new Object();

    private CameraManager mCameraManager;
    /**
     * Characteristics of the camera being opened; read before the open request so onOpened can
     * derive capabilities from them.
     */
    private CameraCharacteristics mCharacteristics;
    private CameraDevice mCameraDevice;
    /**
     * Used only when there is neither a helper nor a texture id; kept across sessions and closed
     * by closeCamera.
     */
    private ImageReader mImageReader;
    /**
     * Set in onConfigured; updateCaptureRequest returns -1 while it is null.
     */
    private CameraCaptureSession mCaptureSession;
    /**
     * Created per session. Each control setter edits it and calls updateCaptureRequest, so
     * settings persist until the next session replaces the builder.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;


    /**
     * Device callbacks run on mHandler, which openCamera passes to CameraManager.openCamera; each
     * one takes mLock so it sees a consistent enabled flag.
     */
    private CameraDevice.StateCallback mCameraDeviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            AlivcLog.i(TAG, "CameraDevice.StateCallback onOpened " + cameraDevice.getId());
            synchronized (mLock) {
                // closeCamera may have run while the open was pending; the late device is closed
                // at once rather than left open.
                if (!mCameraEnabled) {
                    AlivcLog.e(TAG, "onOpened camera not enabled");
                    if (cameraDevice != null) {
                        cameraDevice.close();
                        mCameraDevice = null;
                    }
                    return;
                }

                mCameraDisabled = false;
                mCameraDevice = cameraDevice;
                // Capabilities must be derived before the session is built, because
                // startCaptureSession reads the fps range and mCharacteristics, and onConfigured
                // uses flash support and sensor orientation.
                getCameraCharacteristics();
                startCaptureSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            AlivcLog.i(TAG, "CameraDevice.StateCallback onDisconnected " + cameraDevice.getId());
            synchronized (mLock) {
                // Recorded so the resume callback can reopen later; closeCamera runs here only if
                // the camera is still enabled.
                mCameraDisConnected = true;
                if (mCameraEnabled) {
                    closeCamera();
                }
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            AlivcLog.e(TAG, "CameraDevice.StateCallback onError " + cameraDevice.getId() + " error:" + error);
            synchronized (mLock) {
                // These four errors mark the camera for reopening on the next activity resume.
                if (error == CameraDevice.StateCallback.ERROR_CAMERA_IN_USE
                        || error == CameraDevice.StateCallback.ERROR_CAMERA_DISABLED
                        || error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE
                        || error == CameraDevice.StateCallback.ERROR_CAMERA_SERVICE) {
                    mCameraDisConnected = true;
                }
                // A disabled camera also makes closeCamera skip the session close.
                if (error == CameraDevice.StateCallback.ERROR_CAMERA_DISABLED) {
                    mCameraDisabled = true;
                }
                // Only the device is released here; mCameraEnabled stays set, so the resume path
                // calls closeCamera before reopening.
                if (mCameraDevice != null) {
                    AlivcLog.i(TAG, "CameraDevice.StateCallback close camera device");
                    mCameraDevice.close();
                    mCameraDevice = null;
                }
            }

        }
    };

    /**
     * Registered only when the context is an Application; each callback only logs, except resume,
     * which restarts a camera flagged as disconnected.
     */
    private Application.ActivityLifecycleCallbacks mActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AlivcLog.i(TAG, "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AlivcLog.i(TAG, "onActivityStarted");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AlivcLog.i(TAG, "onActivityResumed");
            // The flag is cleared first, then the camera is closed and reopened. closeCamera is
            // needed because openCamera returns early while mCameraEnabled is still set.
            // Exceptions from the reopen are discarded.
            if (mCameraDisConnected) {
                mCameraDisConnected = false;
                closeCamera();
                try {
                    openCamera();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AlivcLog.i(TAG, "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AlivcLog.i(TAG, "onActivityStopped");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            AlivcLog.i(TAG, "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AlivcLog.i(TAG, "onActivityDestroyed");
        }
    };

    private long mLastTime = 0;

    protected AliVideoCaptureCamera2() {
    }

    /**
     * Stores the capture settings, resolves camera ids and starts the handler thread; returns 0 on
     * success, or -1 when there is no camera service or no camera. The given context is replaced
     * by its application context, falling back to ContextUtils when none is given. Width and
     * height are swapped so width is the larger, e.g. 720x1280 becomes 1280x720. init must precede
     * start, because openCamera passes the handler created here.
     */
    @Override
    public int init(int camera_id, int capture_width, int capture_height, int target_fps, int ui_orientation, int custom_rotation, boolean surface_cb_mode, boolean finefocus, Context applicationContext, SurfaceTextureHelper surfaceTextureHelper) {
        AlivcLog.i(TAG, "init" + " cameraId:" + camera_id +
                ", width: " + capture_width +
                ", height:" + capture_height +
                ", fps:" + target_fps +
                ", rotationMode:" + ui_orientation +
                ", customRotation:" + custom_rotation +
                ", surfaceCBMode: " + surface_cb_mode +
                ", focusBySensor:" + finefocus
        );

        Context context = applicationContext != null ? applicationContext.getApplicationContext() : null;
        mContext = context;
        if (mContext == null) {
            mContext = ContextUtils.getApplicationContext();
            Log.d(TAG, "init context is null, use util save context : " + mContext);
        }
        super.init(camera_id, capture_width, capture_height, target_fps, ui_orientation, custom_rotation, surface_cb_mode, finefocus, mContext, surfaceTextureHelper);

        mCameraId = camera_id;
        if (capture_width > capture_height) {
            mCaptureWidth = capture_width;
            mCaptureHeight = capture_height;
        } else {
            mCaptureHeight = capture_width;
            mCaptureWidth = capture_height;
        }

        mTargetFps = target_fps;

        mCustomRotation = custom_rotation;
        mUIOrientation = ui_orientation;
        mSurfaceCbMode = surface_cb_mode;

        // Without surface callback mode neither the helper nor a texture id is kept, so
        // startCaptureSession falls back to the ImageReader.
        if (surfaceTextureHelper != null && surface_cb_mode) {
            mSurfaceTextureHelper = surfaceTextureHelper;
        }
        mCameraManager = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
        if (mContext instanceof Application) {
            Application application = (Application) mContext;
            application.registerActivityLifecycleCallbacks(mActivityCallbacks);
        }
        if (mCameraManager == null) {
            AlivcLog.i(TAG, "init fail, get CameraManager fail");
            return -1;
        }

        // Fills the static back and front ids only if neither is known yet; getCameraNums then
        // counts them.
        readCameraIds();

        if (getCameraNums() <= 0) {
            AlivcLog.i(TAG, "init fail, no camera found");
            return -1;
        }

        // The handler thread is created last, so a failed init leaves mHandler null.
        mHandlerThread = new HandlerThread("camera2 thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        return 0;
    }

    /**
     * Records the texture id only in surface callback mode and only for non-negative ids, then
     * requests the open; returns openCamera's result. Frames begin once the asynchronous open and
     * session setup finish.
     */
    @Override
    public int start(int texture_id) {
        AlivcLog.i(TAG, "start" + " surfaceId:" + texture_id);
        super.start(texture_id);
        if (mSurfaceCbMode && texture_id >= 0) {
            mSurfaceTextureId = texture_id;
        }
        return openCamera();
    }

    /**
     * Closes the device and session but keeps the handler thread and the lifecycle registration,
     * so start can be called again; destroy releases those.
     */
    @Override
    public int stop() {
        AlivcLog.i(TAG, "stop");
        super.stop();
        closeCamera();
        return 0;
    }

    /**
     * Only flags the pause; the camera keeps running until resume restarts it.
     */
    @Override
    void pause(boolean isVisible) {
        AlivcLog.i(TAG, "pause");
        mPause = true;
    }

    /**
     * Does nothing unless paused; otherwise closes and reopens the camera so a fresh session is
     * built, then clears the flag.
     */
    @Override
    void resume() {
        AlivcLog.i(TAG, "resume");
        if (!mPause) {
            return;
        }
        closeCamera();
        openCamera();
        mPause = false;
    }

    /**
     * Unregisters the lifecycle callbacks first so a resume cannot reopen the camera. It then
     * closes the camera and quits the handler thread with quitSafely, which lets messages already
     * due still run.
     */
    @Override
    public void destroy() {
        AlivcLog.i(TAG, "destroy");
        if (mContext instanceof Application) {
            Application application = (Application) mContext;
            application.unregisterActivityLifecycleCallbacks(mActivityCallbacks);
        }
        closeCamera();
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        mHandler = null;
    }

    /**
     * Toggles between logical ids 0 and 1 and reopens, keeping any other id as it is; with exactly
     * one camera it returns 0 and changes nothing. The new camera's capabilities replace the old
     * ones when its device opens.
     */
    @Override
    public int switchCamera() {
        if (getCameraNums() == 1) {
            AlivcLog.e(TAG, "switchCamera cancel, because only 1 camera");
            return 0;
        }

        AlivcLog.i(TAG, "switchCamera from " + mCameraId);

        closeCamera();
        if (mCameraId == 0) {
            mCameraId = 1;
        } else if (mCameraId == 1) {
            mCameraId = 0;
        }
        AlivcLog.i(TAG, "switchCamera to " + mCameraId);

        return openCamera();
    }

    /**
     * Recomputes the frame orientation at once; the texture matrix reads mUIOrientation again on
     * each frame.
     */
    @Override
    public int setOrientation(int orientation) {
        AlivcLog.i(TAG, "setOrientation:" + orientation);
        mUIOrientation = orientation;
        updateFrameOrientation();
        return 0;
    }

    /**
     * true selects CONTROL_AF_MODE_AUTO, which focus points and cameraAutoFocus retrigger; false
     * selects continuous video focus, in which cameraAutoFocus does nothing. Returns -1 until a
     * session's builder exists.
     */
    @Override
    public int setAutoFocus(boolean autoFocus) {
        AlivcLog.i(TAG, "setAutoFocus:" + autoFocus);
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setAutoFocus fail, capture request not created");
            return -1;
        }

        if (autoFocus) {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        }

        return updateCaptureRequest();
    }

    @Override
    public boolean isSupportFocusPoint() {
        return mMaxRegionsAF > 0;
    }

    /**
     * Maps a normalized view point (0 to 1 per axis) into normalized sensor coordinates, depending
     * on UI orientation and, for the front camera, a mirror. Front camera at UI 0: (0.2, 0.7)
     * becomes (1 - 0.7, 1 - 0.2) = (0.3, 0.8). Back camera at 90: the point is unchanged. Any
     * orientation other than 90, 180 or 270 takes the last branch.
     */
    private PointF adjustPoint(float x, float y) {
        PointF point = new PointF(x, y);
        if (mCameraId == 1) {
            // front camera
            if (mUIOrientation == 90) {
                point.x = 1.f - x;
                point.y = y;
            } else if (mUIOrientation == 270) {
                point.x = x;
                point.y = 1.f - y;
            } else if (mUIOrientation == 180) {
                point.x = y;
                point.y = x;
            } else {
                point.x = 1.f - y;
                point.y = 1.f - x;
            }
        } else {
            // back camera
            if (mUIOrientation == 90) {
                point.x = x;
                point.y = y;
            } else if (mUIOrientation == 270) {
                point.x = 1.f - x;
                point.y = 1.f - y;
            } else if (mUIOrientation == 180) {
                point.x = 1.f - y;
                point.y = x;
            } else {
                point.x = y;
                point.y = 1.f - x;
            }
        }
        return point;
    }

    /**
     * Requires AF region support, a builder and a known crop region. The point goes through
     * adjustPoint, then into a small rectangle within the current crop, so a zoomed view focuses
     * where the user touched.
     */
    @Override
    public int setFocusPoint(float x, float y) {
        if (mMaxRegionsAF == 0) {
            AlivcLog.i(TAG, "setFocusPoint fail, not support focus point");
            return -1;
        }
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setFocusPoint fail, capture request not created");
            return -1;
        }

        if (mCurrentZoomRegion == null) {
            Log.e(TAG, "setFocusPoint fail, no zoom Region");
            return -1;
        }

        PointF point = adjustPoint(x, y);

        Rect rect = zoomRect2OriginRect(mCurrentZoomRegion, point.x, point.y);
        return setFocusPoint(rect);
    }

    @Override
    public boolean isSupportExposurePoint() {
        return mMaxRegionsAE > 0;
    }

    /**
     * Uses the same mapping as setFocusPoint but sets a single AE metering rectangle of weight 1;
     * the AF mode is left unchanged.
     */
    @Override
    public int setExposurePoint(float x, float y) {
        if (mMaxRegionsAE == 0) {
            AlivcLog.i(TAG, "setExposurePoint fail, not support exposure point");
            return -1;
        }
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setExposurePoint fail, capture request not created");
            return -1;
        }

        if (mCurrentZoomRegion == null) {
            Log.e(TAG, "setExposurePoint fail, no zoom Region");
            return -1;
        }

        PointF point = adjustPoint(x, y);

        Rect rect = zoomRect2OriginRect(mCurrentZoomRegion, point.x, point.y);
        MeteringRectangle meteringRectangle = new MeteringRectangle(rect, 1);
        MeteringRectangle[] meteringRectangleArr = {meteringRectangle};
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRectangleArr);
        int ret = updateCaptureRequest();
        if (ret < 0) {
            AlivcLog.e(TAG, "setExposurePoint" + ":(" + x + "x" + y + ")" + " fail" + ", rect:" + meteringRectangle);
        } else {
            AlivcLog.i(TAG, "setExposurePoint" + ":(" + x + "x" + y + ")" + " ok" + ", rect:" + meteringRectangle);
        }
        return ret;
    }

    /**
     * Face focus needs both face detection (a max face count above zero) and continuous video
     * autofocus.
     */
    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        return mMaxDetectedFaceNum > 0 && mAutoFocusSupported;
    }

    /**
     * Enabling turns on simple face statistics so capture results carry faces; disabling turns
     * them off and switches to AUTO focus through setAutoFocus(true).
     */
    @Override
    public int setCameraAutoFocusFaceModeEnabled(boolean enable) {
        AlivcLog.i(TAG, "setCameraAutoFocusFaceModeEnabled:" + enable);
        // Stored before the checks, so onConfigured applies it to the next session even if this
        // call fails.
        mAutoFocusFaceModeEnabled = enable;
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setCameraAutoFocusFaceModeEnabled fail, capture request not created");
            return -1;
        }

        if (!isCameraAutoFocusFaceModeSupported()) {
            Log.e(TAG, "setCameraAutoFocusFaceModeEnabled fail, not support");
            return -1;
        }

        int ret;
        if (enable) {
            mPreviewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            ret = updateCaptureRequest();
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
            ret = setAutoFocus(true);
        }
        if (ret < 0) {
            AlivcLog.e(TAG, "setCameraAutoFocusFaceModeEnabled" + ":(" + enable + ")" + " fail");
        } else {
            AlivcLog.i(TAG, "setCameraAutoFocusFaceModeEnabled" + ":(" + enable + ")" + " ok");
        }
        return ret;
    }

    /**
     * Returns 1 when no camera is open, because the active array is then null.
     */
    @Override
    public float getMaxZoom() {
        if (mZoomActiveArraySize == null) {
            return 1.0f;
        }

        return mMaxZoom;
    }

    /**
     * Clamps zoom to the range 1 to max and crops a centered rectangle of the active array. With a
     * 4000x3000 array and zoom 2, the crop is 2000x1500 at (1000, 750). Fails when the camera
     * reports a max zoom of 1 or less.
     */
    @Override
    public int setZoom(float zoom) {
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setZoom fail, capture request not created");
            return -1;
        }

        if (mMaxZoom <= 1.0f || mZoomActiveArraySize == null) {
            Log.e(TAG, "setZoom fail, not support zoom");
            return -1;
        }

        if (zoom < 1.0f) {
            zoom = 1.0f;
        } else if (zoom > mMaxZoom) {
            zoom = mMaxZoom;
        }

        int cropWidth = (int) (mZoomActiveArraySize.width() / zoom);
        int cropHeight = (int) (mZoomActiveArraySize.height() / zoom);
        int cropX = (mZoomActiveArraySize.width() - cropWidth) / 2;
        int cropY = (mZoomActiveArraySize.height() - cropHeight) / 2;
        Rect cropRect = new Rect(cropX, cropY, cropX + cropWidth, cropY + cropHeight);
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
        int ret = updateCaptureRequest();
        if (ret < 0) {
            AlivcLog.e(TAG, "setZoom fail" + ", zoom:" + zoom + ", crop:" + cropRect);
        } else {
            AlivcLog.i(TAG, "setZoom ok" + ", zoom:" + zoom + ", crop:" + cropRect);
        }
        return ret;
    }

    /**
     * Derives zoom from the last reported crop width: 4000 / 2000 gives 2. Returns 0, not 1, when
     * no crop or array is known.
     */
    @Override
    public float getCurrentZoom() {
        if (mCurrentZoomRegion == null || mZoomActiveArraySize == null) {
            return 0.0f;
        }
        float zoom = (float) (mZoomActiveArraySize.width()) / (mCurrentZoomRegion.width());
        return zoom;
    }

    @Override
    public int getCameraId() {
        return mCameraId;
    }

    /**
     * Clamps the compensation index into the camera's range before re-issuing the request; 20 with
     * a range of -12 to 12 becomes 12. The applied value is later read back from capture results.
     */
    @Override
    public int setExposure(int exposure) {
        if (!mExposureSupported) {
            AlivcLog.i(TAG, "setExposure fail, not support");
            return -1;
        }

        if (mPreviewRequestBuilder== null) {
            Log.e(TAG, "setExposure fail, capture request not created");
            return -1;
        }

        if (exposure < mExposureRange.getLower()) {
            exposure = mExposureRange.getLower();
        } else if (exposure > mExposureRange.getUpper()) {
            exposure = mExposureRange.getUpper();
        }

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposure);
        int ret = updateCaptureRequest();
        if (ret < 0) {
            AlivcLog.e(TAG, "setExposure fail, exposure:" + exposure);
        } else {
            AlivcLog.i(TAG, "setExposure ok, exposure:" + exposure);
        }
        return ret;
    }

    @Override
    public int getCurrentExposure() {
        if (mCurrentExposure == null) {
            return 0;
        }

        return mCurrentExposure;
    }

    /**
     * The requested state is saved first so onConfigured can reapply it; flash is only ever
     * reported for the back camera.
     */
    @Override
    public int setTorch(boolean on) {
        AlivcLog.i(TAG, "setTorch:" + on);
        mFlashOn = on;
        if (!mFlashSupported) {
            Log.e(TAG, "setTorch fail, flash not support");
            return -1;
        }
        if (mPreviewRequestBuilder == null) {
            Log.e(TAG, "setTorch fail, capture request not created");
            return -1;
        }
        if (on) {
            mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        return updateCaptureRequest();
    }

    @Override
    public boolean isSupportAutoFocus() {
        return mAutoFocusSupported;
    }

    @Override
    public boolean isSupportFlash() {
        return mFlashSupported;
    }

    @Override
    public boolean isPreviewRunning() {
        return mPreviewRunning;
    }

    @Override
    public void setVideoSourceListener(VideoSourceListener videoSourceListener) {
        mVideoSourceListener = videoSourceListener;
    }

    @Override
    public void setVideoSourceTextureListener(VideoSourceTextureListener videoSourceTextureListener) {
        mVideoSourceTextureListener = videoSourceTextureListener;
    }

    /**
     * Both sensor-change hooks retrigger autofocus through cameraAutoFocus.
     */
    @Override
    void onMagneticChanged() {
        Log.d(TAG, "onMagneticChanged");
        cameraAutoFocus();
    }

    @Override
    void onAccelerometerChanged() {
        Log.d(TAG, "onAccelerometerChanged");
        cameraAutoFocus();
    }

    /**
     * Latches the newest frame into the texture this class owns; returns -1 in the ImageReader and
     * helper paths, where no such texture exists. As with any SurfaceTexture, it must run on the
     * thread whose GL context owns the texture.
     */
    @Override
    int updateTexImage() {
        if (mSurfaceTexture == null) {
            return -1;
        }
        mSurfaceTexture.updateTexImage();
        return 0;
    }

    /**
     * Leaves the array untouched when there is no owned texture.
     */
    @Override
    void getTransformMatrix(float[] matrix) {
        if (mSurfaceTexture == null) {
            AlivcLog.i(TAG, "getTransformMatrix return null !");
            return;
        }
        mSurfaceTexture.getTransformMatrix(matrix);
    }

    /**
     * Resolves the logical id to a system id, falling back to whichever facing exists and
     * rewriting mCameraId. It then reads the characteristics and asks the camera service to open
     * the device, with callbacks on mHandler; the open completes asynchronously in onOpened.
     * Returns 0 when already enabled or when the request was issued, and -1 when no camera exists
     * or an exception is thrown.
     */
    private int openCamera() {
        AlivcLog.i(TAG, "openCamera " + mCameraId);

        synchronized (mLock) {
            if (mCameraEnabled) {
                AlivcLog.i(TAG, "camera aliready opened");
                return 0;
            }

            // A fresh open clears the disconnect flag, so the resume callback does not restart it
            // again.
            mCameraDisConnected = false;
            int ret = 0;
            String cameraId = "";
            long openStart = System.currentTimeMillis();
            try {
                cameraId = getCameraId(mCameraId);
                if (cameraId == null) {
                    if (mBackCameraId != null) {
                        AlivcLog.w(TAG, "openCamera: only back camera can be used");
                        mCameraId = 0;
                        cameraId = mBackCameraId;
                    } else if (mFrontCameraId != null) {
                        AlivcLog.w(TAG, "openCamera: only front camera can be used");
                        mCameraId = 1;
                        cameraId = mFrontCameraId;
                    } else {
                        AlivcLog.e(TAG, "openCamera: no valid camera");
                        ret = -1;
                        return ret;
                    }
                }
                // Characteristics are fetched with the resolved system cameraId.
                mCharacteristics = mCameraManager.getCameraCharacteristics(cameraId);
                mCameraManager.openCamera(cameraId, mCameraDeviceCallback, mHandler);
            } catch (CameraAccessException e) {
                AlivcLog.e(TAG, "openCamera: got exception: " + e.toString());
                ret = -1;
            } catch (Exception e) {
                AlivcLog.e(TAG, "openCamera: got exception: " + e.toString());
                ret = -1;
            }
            int wasteTime = (int)(System.currentTimeMillis() - openStart);
            mCameraEnabled = true;
            if (ret < 0) {
                AlivcLog.e(TAG, "openCamera (" + mCameraId + "," + cameraId + ")" + " failed" + ", cost:" + wasteTime);
            } else {
                AlivcLog.i(TAG, "openCamera (" + mCameraId + "," + cameraId + ")" + " success" + ", cost:" + wasteTime);
            }

            return ret;
        }
    }

    /**
     * Returns null for any id other than 0 or 1, or when that facing was not found.
     */
    private String getCameraId(int cameraId) {
        String id = null;
        if (cameraId == 0 && mBackCameraId != null) {
            id = mBackCameraId;
        } else if (cameraId == 1 && mFrontCameraId != null) {
            id = mFrontCameraId;
        }

        return id;
    }

    /**
     * Expects a rectangle in active-array coordinates. It sets that as the only AF region, selects
     * AUTO mode and sets an AF start trigger. Returns 0 without changes when continuous video AF
     * is not listed. The time is recorded even when the update fails, which holds back face
     * refocus for 5 seconds.
     */
    private int setFocusPoint(Rect rect) {
        if (mPreviewRequestBuilder == null) {
            return -1;
        }
        if (!mAutoFocusSupported) {
            Log.d(TAG, "setFocusPoint cancel, not support focus");
            return 0;
        }

        MeteringRectangle meteringRectangle = new MeteringRectangle(rect, 1);
        MeteringRectangle[] meteringRectangleArr = {meteringRectangle};

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, meteringRectangleArr);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);

        int ret = updateCaptureRequest();
        if (ret < 0) {
            AlivcLog.e(TAG, "setFocusPoint fail, rect:" + rect);
        } else {
            AlivcLog.i(TAG, "setFocusPoint ok, rect:" + rect);
        }
        mLastFocusTime = System.currentTimeMillis();
        return ret;
    }

    /**
     * Sets AUTO mode and an AF start trigger, then re-issues the request. Returns early in
     * continuous video mode, which every new session starts in.
     */
    private void cameraAutoFocus() {
        if (mPreviewRequestBuilder == null) {
            return;
        }

        mAutoFocusing = true;

        if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE) == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
            return;
        }

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        updateCaptureRequest();
    }

    /**
     * Derives the capability fields from mCharacteristics for the device just opened; called from
     * onOpened before startCaptureSession, and closeCamera resets the fields it sets.
     */
    private void getCameraCharacteristics() {
        mSensorOrientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        AlivcLog.i(TAG, "SENSOR_ORIENTATION:" + mSensorOrientation);

        // check target fps
        List<Range<Integer>> fpsRanges = Arrays.asList(mCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
        // Chooses the range whose lower and upper bounds are closest in total to the target.
        // Ranges [15,15], [7,30] and [30,30] with target 15 give distances 0, 23 and 30, so
        // [15,15] wins; ties keep the earlier range. When the first upper bound exceeds 1000, the
        // ranges are treated as scaled by 1000 and the target is scaled the same way.
        if (mTargetFps < 0 || fpsRanges.size() == 0) {
            mAeFpsRange = null;
            AlivcLog.i(TAG, "target fps=" + mTargetFps + ", fps range size=" + fpsRanges.size() + ", don't set fps");
        } else if (fpsRanges != null && fpsRanges.size() > 0) {
            for (Range<Integer> range : fpsRanges) {
                AlivcLog.i(TAG, "supported fps: " + range);
            }

            int fps_factor = 1;
            Integer maxFps = fpsRanges.get(0).getUpper();
            if (maxFps > 1000) {
                fps_factor = 1000;
            }

            Range<Integer> resultRange = fpsRanges.get(0);
            int minDistance = Math.abs(resultRange.getLower() - mTargetFps * fps_factor) + Math.abs(resultRange.getUpper() - mTargetFps * fps_factor);
            for (int i = 1; i < fpsRanges.size(); i++) {
                int distance = Math.abs(fpsRanges.get(i).getLower() - mTargetFps * fps_factor) + Math.abs(fpsRanges.get(i).getUpper() - mTargetFps * fps_factor);
                if (distance < minDistance) {
                    minDistance = distance;
                    resultRange = fpsRanges.get(i);
                }
            }

            mAeFpsRange = resultRange;
            AlivcLog.i(TAG, "fps set to " + mAeFpsRange.getLower() + "-" + mAeFpsRange.getUpper());
        } else {
            mAeFpsRange = null;
            AlivcLog.i(TAG, "not support set fps");
        }

        // flash
        if (mCameraId == 0) {
            Boolean available = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            mFlashSupported = available == null ? false : available;
        } else {
            mFlashSupported = false;
        }

        Log.d(TAG, "FLASH_INFO_AVAILABLE: " + mFlashSupported);

        // exposure
        mExposureRange = mCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Log.d(TAG, "CONTROL_AE_COMPENSATION_RANGE: " + mExposureRange);
        // An empty or inverted compensation range counts as unsupported.
        if (mExposureRange == null || mExposureRange.getLower() >= mExposureRange.getUpper()) {
            mExposureSupported = false;
        } else {
            mExposureSupported = true;
        }

        // Autofocus counts as supported only when continuous video mode is listed, the mode
        // onConfigured sets.
        mAutoFocusSupported = false;
        int[] afModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes != null) {
            for (int mode : afModes) {
                if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                    mAutoFocusSupported = true;
                    break;
                }
            }
        }

        Log.d(TAG, "support auto focus: " + mAutoFocusSupported);

        mMaxRegionsAF = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Log.d(TAG, "CONTROL_MAX_REGIONS_AF: " + mMaxRegionsAF);

        Integer maxFaceCnt = mCharacteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
        Log.d(TAG, "STATISTICS_INFO_MAX_FACE_COUNT: " + maxFaceCnt);
        if (maxFaceCnt == null) {
            mMaxDetectedFaceNum = 0;
        } else {
            mMaxDetectedFaceNum = maxFaceCnt;
        }

        mMaxRegionsAE = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Log.d(TAG, "CONTROL_MAX_REGIONS_AE: " + mMaxRegionsAE);

        Float maxZoom = mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Log.d(TAG, "SCALER_AVAILABLE_MAX_DIGITAL_ZOOM: " + maxZoom);
        if (maxZoom != null) {
            mMaxZoom = maxZoom;
        } else {
            mMaxZoom = 1.0f;
        }

        mZoomActiveArraySize = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The crop starts as the full active array, meaning zoom 1, until capture results report
        // the applied crop.
        mCurrentZoomRegion = mZoomActiveArraySize;
        Log.d(TAG, "SENSOR_INFO_ACTIVE_ARRAY_SIZE: " + mZoomActiveArraySize);
    }

    /**
     * Builds a preview request and one output surface, then requests a session; onConfigured
     * finishes the setup. The output is an ImageReader of YUV_420_888 frames when there is neither
     * helper nor texture id, otherwise a SurfaceTexture on the given texture id or the helper's
     * SurfaceTexture. The texture paths adopt the chosen size as the capture size.
     */
    private void startCaptureSession() {
        Size optimalSize = chooseOptimalSize();
        Log.d(TAG, "startCaptureSession capture size: " + optimalSize.toString());
        try {
            // Set up Surface for the camera preview
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // Without a chosen range, the template's fps range stays in effect.
            if (mAeFpsRange != null) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, mAeFpsRange);
            }

            List<Surface> outputs = new ArrayList<>();
            if (mSurfaceTextureHelper == null && mSurfaceTextureId < 0) {
                // No surfaceView, No SurfaceTexture
                if (mImageReader == null) {
                    // Two images may be held at once; each is closed after delivery so the reader
                    // can keep producing.
                    mImageReader = ImageReader.newInstance(optimalSize.getWidth(), optimalSize.getHeight(),
                            ImageFormat.YUV_420_888, 2);
                    mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                        @Override
                        public void onImageAvailable(ImageReader reader) {
                            // Runs on mHandler and takes mLock, so closeCamera cannot release the
                            // reader in the middle of a frame.
                            synchronized (mLock) {
                                if (reader == null) {
                                    AlivcLog.e(TAG, "onImageAvailable reader is null");
                                    return;
                                }
                                // A frame arriving after closeCamera closes whatever device and
                                // reader remain.
                                if (!mCameraEnabled) {
                                    AlivcLog.i(TAG, "onImageAvailable camera not enabled");
                                    if (mCameraDevice != null) {
                                        mCameraDevice.close();
                                        mCameraDevice = null;
                                    }
                                    if (mImageReader != null) {
                                        mImageReader.close();
                                        mImageReader = null;
                                    }
                                    return;
                                }
                                if (!mFistFrameCaptured) {
                                    AlivcLog.i(TAG, "first buffer frame arrived width " + mCaptureWidth + " height " + mCaptureHeight);
                                    mFistFrameCaptured = true;
                                }

                                mLastTime = System.currentTimeMillis();
                                Image image = reader.acquireNextImage();
                                if (null != image && image.getFormat() == ImageFormat.YUV_420_888) {
                                    Image.Plane[] planes = image.getPlanes();
                                    Image.Plane yPlane = planes[0];
                                    Image.Plane uPlane = planes[1];
                                    Image.Plane vPlane = planes[2];
                                    // This path is taken only when every plane is tightly packed,
                                    // producing planar Y, U, V output. For 640x480 that is 307200
                                    // Y bytes followed by 76800 U and 76800 V bytes, 460800 in
                                    // total.
                                    if (yPlane.getRowStride() == image.getWidth() && yPlane.getPixelStride() == 1
                                            && uPlane.getRowStride() == image.getWidth() / 2 && uPlane.getPixelStride() == 1
                                            && vPlane.getRowStride() == image.getWidth() / 2 && vPlane.getPixelStride() == 1) {
                                        /**
                                         * 方案一: 适用于 pixelStride==1 且 rowStride == image_width, 即每行无需padding的情况.
                                         */
                                        byte[] yuv420Bytes = new byte[image.getWidth() * image.getHeight() * 3 / 2];
                                        int pos = 0;
                                        ByteBuffer yBuf = planes[0].getBuffer();
                                        yBuf.get(yuv420Bytes, 0, image.getWidth() * image.getHeight());
                                        pos += image.getWidth() * image.getHeight();
                                        ByteBuffer uBuf = planes[1].getBuffer();
                                        uBuf.get(yuv420Bytes, pos, image.getWidth() * image.getHeight() / 4);
                                        pos += image.getWidth() * image.getHeight() / 4;

                                        ByteBuffer vBuf = planes[2].getBuffer();
                                        vBuf.get(yuv420Bytes, pos, image.getWidth() * image.getHeight() / 4);

                                        // A positive custom rotation replaces the computed frame
                                        // orientation.
                                        if (mCustomRotation > 0) {
                                            mVideoSourceListener.onVideoFrame(yuv420Bytes, image.getTimestamp(), mCameraId, mCustomRotation, image.getWidth(), image.getHeight(), ImageFormat.YUV_420_888);
                                        } else {
                                            mVideoSourceListener.onVideoFrame(yuv420Bytes, image.getTimestamp(), mCameraId, mFrameOrientation, image.getWidth(), image.getHeight(), ImageFormat.YUV_420_888);
                                        }
                                    } else {
                                        /**
                                         * 方案二: 适用于所有情况.
                                         */
                                        byte[] nv21Bytes = generateNV21Data(image);
                                        // A frame the conversion could not read is dropped, but
                                        // the image is still closed below.
                                        if (null != nv21Bytes) {
                                            if (mCustomRotation > 0) {
                                                mVideoSourceListener.onVideoFrame(nv21Bytes, image.getTimestamp(), mCameraId, mCustomRotation, image.getWidth(), image.getHeight(), ImageFormat.NV21);
                                            } else {
                                                mVideoSourceListener.onVideoFrame(nv21Bytes, image.getTimestamp(), mCameraId, mFrameOrientation, image.getWidth(), image.getHeight(), ImageFormat.NV21);
                                            }
                                        }
                                    }
                                    image.close();
                                }
                            }
                        }
                    }, mHandler);
                }

                // The reader surface is both a session output and a request target; Camera2 only
                // fills targets that belong to the session's outputs.
                outputs.add(mImageReader.getSurface());

                mPreviewRequestBuilder.addTarget(mImageReader.getSurface());
            } else {
                //use the optimal size as the default buffer size and the capture size
                mCaptureWidth = optimalSize.getWidth();
                mCaptureHeight = optimalSize.getHeight();

                // A texture id from start takes priority over the helper.
                if (mSurfaceTextureId >= 0) {
                    // A texture left from an earlier session is released before a new one wraps
                    // the same id.
                    if (mSurfaceTexture != null) {
                        mSurfaceTexture.release();
                        mSurfaceTexture = null;
                    }
                    mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);
                    // The default buffer size sets the frame size the camera renders into the
                    // surface.
                    mSurfaceTexture.setDefaultBufferSize(mCaptureWidth, mCaptureHeight);
                    Surface surface = new Surface(mSurfaceTexture);
                    mSurfaceTexture.setOnFrameAvailableListener(mOnFrameAvailableListener);
                    outputs.add(surface);
                    mPreviewRequestBuilder.addTarget(surface);
                } else {
                    SurfaceTexture surfaceTexture = mSurfaceTextureHelper.getSurfaceTexture();
                    surfaceTexture.setDefaultBufferSize(mCaptureWidth, mCaptureHeight);
                    Surface surface = new Surface(surfaceTexture);
                    outputs.add(surface);

                    // Stops any earlier listener before starting the one for this session.
                    mSurfaceTextureHelper.stopListening();
                    mSurfaceTextureHelper.startListening(mOnTextureFrameAvailableListener);
                    mPreviewRequestBuilder.addTarget(surface);
                }
            }
            // Create the capture session with the output surfaces
            mCameraDevice.createCaptureSession(outputs, mCaptureStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "Failed to start camera session");
        }
    }

    /**
     * Back camera: sensor minus UI orientation. Front camera: sensor plus UI, negated in surface
     * callback mode. Then a zero result with UI 0 becomes 90 (back) or 270 (front), and with a
     * non-zero UI any result other than 0 or 180 becomes 0. For a back sensor at 90: UI 0 gives
     * 90; UI 270 gives (90 - 270 + 360) % 360 = 180; UI 180 gives 270, which is replaced by 0.
     */
    private void updateFrameOrientation() {
        if (mCameraId == 1) {
            // front camera: sensor plus UI orientation, reversed in surface callback mode
            mFrameOrientation = (mSensorOrientation + mUIOrientation) % 360;
            if (mSurfaceCbMode) {
                mFrameOrientation = (360 - mFrameOrientation) % 360;
            }

            if (mUIOrientation == 0 && mFrameOrientation == 0) {
                mFrameOrientation = 270;
            } else if (mUIOrientation != 0 && (mFrameOrientation != 180 && mFrameOrientation != 0)) {
                mFrameOrientation = 0;
            }
        } else {
            mFrameOrientation = (mSensorOrientation - mUIOrientation + 360) % 360;
            if (mUIOrientation == 0 && mFrameOrientation == 0) {
                mFrameOrientation = 90;
            } else if (mUIOrientation != 0 && (mFrameOrientation != 180 && mFrameOrientation != 0)) {
                mFrameOrientation = 0;
            }
        }
        Log.d(TAG, "updateFrameOrientation: " + mFrameOrientation);
    }

    /**
     * Returns an exact YUV_420_888 match for the capture size if one is listed. Otherwise it
     * returns the listed size with the smallest area not below the requested area, or the first
     * listed size when all are smaller. For 1280x720 (921600) with 1920x1080, 1280x960 and 640x480
     * listed, 1280x960 (1228800) is chosen. Returns 0x0 when no size is set, and the requested
     * size when nothing is listed.
     */
    private Size chooseOptimalSize() {
        if (mCaptureWidth == 0 || mCaptureHeight == 0) {
            return new Size(0, 0);
        }

        if (mCaptureWidth < mCaptureHeight) {
            mCaptureWidth = mCaptureHeight;
            mCaptureHeight = mCaptureHeight;
        }

        StreamConfigurationMap streamConfigurationMap = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
        if (outputSizes == null || outputSizes.length == 0) {
            return new Size(mCaptureWidth, mCaptureHeight);
        }

        for (Size size : outputSizes) {
            Log.d(TAG, "supported frame size:" + size);
            if (size.getWidth() == mCaptureWidth && size.getHeight() == mCaptureHeight) {
                return size;
            }
        }

        Size optimalSize;
        int wanted = mCaptureWidth * mCaptureHeight;
        int minDiff = Integer.MAX_VALUE;
        optimalSize = outputSizes[0];
        for (Size size : outputSizes) {
            int current = size.getWidth() * size.getHeight();
            if (current >= wanted && current - wanted < minDiff - wanted) {
                minDiff = current;
                optimalSize = size;
            }
        }

        return optimalSize;
    }

    /**
     * Copies a YUV_420_888 image of any stride into NV21: the cropped Y plane, then V and U bytes
     * interleaved from offset width*height, V first. The output holds width*height*12/8 bytes,
     * 460800 for 640x480, and chroma planes use half the crop width, height and origin. Returns
     * null if a buffer cannot be read.
     */
    private static byte[] generateNV21Data(Image image) {
        try {
            Rect crop = image.getCropRect();
            int format = image.getFormat();
            int width = crop.width();
            int height = crop.height();
            Image.Plane[] planes = image.getPlanes();
            byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
            byte[] rowData = new byte[planes[0].getRowStride()];
            int position = 0;
            int outputStride = 1;

            for (int i = 0; i < planes.length; i++) {
                switch (i) {
                    case 0:
                        /* Y */
                        position = 0;
                        outputStride = 1;
                        break;
                    case 1:
                        /* U */
                        position = width * height + 1;
                        outputStride = 2;
                        break;
                    case 2:
                        /* V */
                        position = width * height;
                        outputStride = 2;
                        break;
                }

                ByteBuffer buffer = planes[i].getBuffer();
                int rowStride = planes[i].getRowStride();
                int pixelStride = planes[i].getPixelStride();

                /* For multi-planar yuv images, assuming yuv420 with 2x2 chroma subsampling. */
                int w = crop.width() >> (i == 0 ? 0 : 1);
                int h = crop.height() >> (i == 0 ? 0 : 1);

                // Starts each plane at the crop's top-left corner, halved for chroma planes.
                buffer.position(rowStride * (crop.top >> (i == 0 ? 0 : 1)) + pixelStride * (crop.left >> (i == 0 ? 0 : 1)));
                for (int row = 0; row < h; row++) {
                    int length;
                    if (pixelStride == 1 && outputStride == 1) {
                        /* No padding for current row, do copy directly. */
                        length = w;
                        buffer.get(data, position, length);
                        position += length;
                    } else {
                        /* Temporary buffer used to store row data with padding. */
                        length = (w - 1) * pixelStride + 1;
                        buffer.get(rowData, 0, length);
                        for (int col = 0; col < w; col++) {
                            data[position] = rowData[col * pixelStride];
                            position += outputStride;
                        }
                    }

                    // The jump to the next row is skipped after the last row, where the buffer may
                    // end.
                    if (row < h - 1) {
                        buffer.position(buffer.position() + rowStride - length);
                    }
                }
            }
            return data;
        } catch (IllegalStateException e) {
            Log.e(TAG, "generateNV21Data IllegalStateException buffer is inaccessible");
        } catch (Exception e) {
            // Do nothing
        }
        return null;
    }

    /**
     * Undoes openCamera under mLock: clears the enabled flag, resets the capability fields, closes
     * the reader, then the session, then the device, and releases the textures. Returns early when
     * not enabled. Device or image callbacks that run afterwards see the cleared flag and close
     * whatever remains.
     */
    private void closeCamera() {
        AlivcLog.i(TAG, "closeCamera");
        synchronized (mLock) {
            if (!mCameraEnabled) {
                AlivcLog.i(TAG, "camera aliready closed");
                return;
            }

            // Cleared first, so callbacks waiting on mLock close anything they hold instead of
            // using it.
            mCameraEnabled = false;

            mSensorOrientation = 0;

            mFlashSupported = false;

            mExposureSupported = false;
            mExposureRange = null;
            mCurrentExposure = 0;

            mAutoFocusSupported = false;
            mMaxRegionsAF = 0;

            mMaxDetectedFaceNum = 0;

            mMaxRegionsAE = 0;

            mMaxZoom = 1.0f;
            mZoomActiveArraySize = null;
            mCurrentZoomRegion = null;

            if (mImageReader != null) {
                mImageReader.setOnImageAvailableListener(null, null);
                mImageReader.close();
                mImageReader = null;
            }

            if (mCaptureSession != null) {
                try {
                    if (mCaptureSession.isReprocessable()) {
                        mCaptureSession.stopRepeating();
                    }
                    // Skipped for a disabled camera; the device itself is still closed below.
                    if (!mCameraDisabled) {
                        mCaptureSession.close();
                    }
                } catch (CameraAccessException e) {
                    AlivcLog.e(TAG, e.toString());
                } catch (IllegalStateException e) {
                    AlivcLog.e(TAG, e.toString());
                } catch (Exception e) {
                    AlivcLog.e(TAG, e.toString());
                }
                mCaptureSession = null;
            }

            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }

            mCharacteristics = null;
            mPreviewRequestBuilder = null;
            mPreviewRunning = false;

            mAeFpsRange = null;
            if (mSurfaceTextureHelper != null) {
                mSurfaceTextureHelper.stopListening();
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            mFistFrameCaptured = false;
        }
        AlivcLog.i(TAG, "closeCamera end");
    }

    /**
     * Builds the current builder state into a new repeating request that replaces the previous
     * one; returns -1 without a session or on CameraAccessException. The result callback records
     * exposure compensation and crop region, and in face mode refocuses on the first detected face
     * at most once per 5000 ms.
     */
    private int updateCaptureRequest() {
        synchronized (mLock) {
            if (mCaptureSession == null) {
                AlivcLog.e(TAG, "CameraCaptureSession is null !!!");
                return -1;
            }
            try {
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {

                    @Override
                    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
                        super.onCaptureProgressed(session, request, partialResult);
                    }

                    @Override
                    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                        super.onCaptureCompleted(session, request, result);
                        // Runs on mHandler for each completed capture, so these fields follow what
                        // the camera actually applied.
                        mCurrentExposure = result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
                        mCurrentZoomRegion = result.get(CaptureResult.SCALER_CROP_REGION);

                        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                        if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                                afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                                afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                            mAutoFocusing = false;
                        }
                        if (mAutoFocusFaceModeEnabled) {
                            // update focus point
                            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
                            if (faces != null && faces.length > 0) {
                                // Face bounds are in active-array coordinates, which is what
                                // setFocusPoint expects, so no mapping is needed.
                                if (System.currentTimeMillis() - mLastFocusTime >= 5000) {
                                    setFocusPoint(faces[0].getBounds());
                                }
                            }
                        }
                    }
                }, mHandler);
                mPreviewRunning = true;
                return 0;
            } catch (CameraAccessException e) {
                e.printStackTrace();
                AlivcLog.e(TAG, "setRepeatingRequest fail: " + e.toString());
                mPreviewRunning = false;
                return -1;
            }
        }
    }

    /**
     * Records the first back-facing and first front-facing id from the camera list and ignores
     * other facings. Skipped when either id is already known; after an exception, the ids found so
     * far are kept.
     */
    private void readCameraIds() {
        if (mBackCameraId != null || mFrontCameraId != null) {
            return;
        }

        try {
            for(String cameraId : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    AlivcLog.e(TAG, "readCameraIds, " + " " + cameraId + " facing " + facing);
                    if (facing == CameraMetadata.LENS_FACING_BACK && mBackCameraId == null) {
                        mBackCameraId = cameraId;
                    } else if (facing == CameraMetadata.LENS_FACING_FRONT && mFrontCameraId == null) {
                        mFrontCameraId = cameraId;
                    }
                }
            }
        } catch (CameraAccessException e) {
            AlivcLog.w(TAG, "readCameraIds: CameraAccessException: " + e.toString());
        } catch (Exception e) {
            AlivcLog.i(TAG, "readCameraIds: got exception: " + e.toString());
        }
    }

    /**
     * Counts the known back and front ids, 0 to 2, and caches a positive count in the static
     * field.
     */
    private int getCameraNums() {
        if (mCameraNum > 0) {
            return mCameraNum;
        }

        int num = 0;
        if (mFrontCameraId != null) {
            num += 1;
        }

        if (mBackCameraId != null) {
            num += 1;
        }

        mCameraNum = num;
        return mCameraNum;
    }

    /**
     * Turns a normalized point into a rectangle 5% of the crop's width and height, with its right
     * and bottom edges at the point, clamped into the crop. A crop of (0,0,4000,3000) and point
     * (0.5, 0.5) give (1800,1350,2000,1500). Near the left or top edge the rectangle shifts
     * inward: x = 0.02 gives 0 to 0.05 of the width.
     */
    private static Rect zoomRect2OriginRect(Rect rect, float xRatio, float yRatio) {
        float ratio = 0.05f;
        float minX = clamp(xRatio - ratio, 0, 1);
        float minY = clamp(yRatio - ratio, 0, 1);
        float maxX = clamp(minX + ratio, 0, 1);
        float maxY = clamp(minY + ratio, 0, 1);

        int left = (int)(rect.width() * minX) + rect.left;
        int top = (int)(rect.height() * minY) + rect.top;
        int right = (int)(rect.width() * maxX) + rect.left;
        int bottom = (int)(rect.height() * maxY) + rect.top;

        Rect result = new Rect(left, top, right, bottom);
        return result;
    }

    private static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }

        if (value < min) {
            return min;
        }

        return value;
    }

    /**
     * Looks up characteristics for logical ids 0, 1 or 2 by matching the system id string equal to
     * that number, so 1 matches '1'; unlike getCameraId, it does not go by lens facing. Returns
     * null for other ids, for unmatched ids and on exceptions.
     */
    private static CameraCharacteristics getCameraCharacteristics(Context applicationContext, int cameraId) {
        Context context = applicationContext != null ? applicationContext.getApplicationContext() : null;
        if (context == null) {
            context = ContextUtils.getApplicationContext();
            Log.d(TAG, "getCameraCharacteristics context is null, use util save context : " + context);
        }
        if (cameraId != 0 && cameraId != 1 && cameraId != 2) {
            Log.i("CAMERA2", "getCameraCharacteristics error,  camera id: " + cameraId);
            return null;
        }
        CameraManager mCameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for(String camId : mCameraManager.getCameraIdList()) {
                if (camId.equals(Integer.toString(cameraId))) {
                    return mCameraManager.getCameraCharacteristics(Integer.toString(cameraId));
                }
            }
        }
        catch (CameraAccessException e) {
            AlivcLog.i("CAMERA2", "getNumberOfCameras: getCameraIdList(): " + e);
        }
        catch (Exception e) {
            AlivcLog.i("CAMERA2", "getNumberOfCameras: got exception: " + e);
        }
        return null;
    }

    /**
     * Returns the YUV_420_888 output sizes for an id, cached per process after the first
     * successful lookup. Failed lookups return null and are not cached, so they are retried on the
     * next call.
     */
    public static List<Size> getSupportedResolutions(int cameraId, Context applicationContext) {
        if (sSupportedResolutionMap.containsKey(cameraId)) {
            return sSupportedResolutionMap.get(cameraId);
        }

        Context context = applicationContext != null ? applicationContext.getApplicationContext() : null;
        if (context == null) {
            context = ContextUtils.getApplicationContext();
            Log.d(TAG, "getSupportedResolutions context is null, use util save context : " + context);
        }
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        if (characteristics == null) {
            return null;
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        if (map == null ) {
            AlivcLog.e("CAMERA2", "Failed to create capabilities");
            return null;
        }
        AlivcLog.i("CAMERA2", "dump configuration map:" + map.toString());

        Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        List<Size> resolutions = new ArrayList<>();
        for (Size size : sizes) {
            resolutions.add(new Size(size.getWidth(), size.getHeight()));
        }
        sSupportedResolutionMap.put(cameraId, resolutions);
        return resolutions;
    }


    /**
     * Rotation forced by init; a value above 0 replaces the computed orientation in each frame
     * callback.
     */
    private int mCustomRotation = 0;

    /**
     * True after a repeating request was set; false after a failed update or closeCamera.
     */
    private boolean mPreviewRunning = false;
    private long mTimeDelta = 0;

    /**
     * Session callbacks; onConfigured completes the setup that startCaptureSession began.
     */
    private CameraCaptureSession.StateCallback mCaptureStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            AlivcLog.i(TAG, "CameraCaptureSession onConfigured");
            synchronized (mLock) {
                // No device means the camera was closed, or failed, before configuration finished.
                if (mCameraDevice == null) {
                    AlivcLog.e(TAG, "mCameraDevice null");
                    return;
                }
                if (!mCameraEnabled) {
                    AlivcLog.e(TAG, "onConfigured camera not enabled");
                    if (mCameraDevice != null) {
                        mCameraDevice.close();
                        mCameraDevice = null;
                    }
                    return;
                }

                // Each new session starts in continuous video focus, with face statistics and
                // torch restored from the saved flags.
                mCaptureSession = cameraCaptureSession;

                // set necessary params
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                // face
                if (mAutoFocusFaceModeEnabled) {
                    mPreviewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
                } else {
                    mPreviewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
                }
                // flash
                if (mFlashSupported) {
                    if (mFlashOn) {
                        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    } else {
                        mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    }
                }

                // Orientation is computed here because this camera's sensor orientation is only
                // known after onOpened.
                updateFrameOrientation();

                // Starts the repeating preview; frames flow only once this call succeeds.
                updateCaptureRequest();
            }
        }

        // Only logs; the camera stays enabled without a session, so control setters return -1
        // until it is closed and reopened.
        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            AlivcLog.e(TAG, "CameraCaptureSession onConfigureFailed");
        }
    };

    /**
     * Set by the first delivered frame so it is logged once per open; closeCamera resets it.
     */
    private boolean mFistFrameCaptured = false;
    private long mLastCaptureTime = 0;
    private final int TIME_MILLISECOND = 1000;
    private int mLastFpsCounter = 0;
    /**
     * Used only in the texture-id path. It forwards each frame of the owned SurfaceTexture, with
     * its transform matrix and nanosecond timestamp, to the texture listener below.
     */
    private SurfaceTexture.OnFrameAvailableListener mOnFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (mSurfaceTextureId < 0) {
                return;
            }
            float[] mtx = new float[16];
            surfaceTexture.getTransformMatrix(mtx);

            long timestampNanos = surfaceTexture.getTimestamp();
            mOnTextureFrameAvailableListener.onTextureFrameAvailable(mSurfaceTextureId, mtx, timestampNanos);
        }
    };
    /**
     * Shared by both texture paths. Front frames are flipped horizontally, then rotated by the UI
     * orientation; back frames are rotated by its negative. The rotation passed on is 0 unless a
     * custom rotation is set, while the matrix carries the UI rotation.
     */
    private SurfaceTextureHelper.OnTextureFrameAvailableListener mOnTextureFrameAvailableListener = new SurfaceTextureHelper.OnTextureFrameAvailableListener() {
        @Override
        public void onTextureFrameAvailable(int oesTexture, float[] transformMatrix, long timestampNs) {
            if (mVideoSourceTextureListener != null) {
                if (mTimeDelta == 0) {
                    mTimeDelta = System.currentTimeMillis() * 1000 - System.nanoTime() / 1000;
                }

                float[] mtx;
                if (mCameraId == 1) {
                    float[] flipMatrix = RendererCommon.horizontalFlipMatrix();
                    mtx = RendererCommon.multiplyMatrices(transformMatrix, flipMatrix);
                    mtx = RendererCommon.rotateTextureMatrix(mtx, mUIOrientation);
                } else {
                    mtx = RendererCommon.rotateTextureMatrix(transformMatrix, 0 - mUIOrientation);
                }
                if (!mFistFrameCaptured) {
                    AlivcLog.i(TAG, "first texture frame arrived width " + mCaptureWidth + " height " + mCaptureHeight);
                    mFistFrameCaptured = true;
                }
                // Reports the frame size after rotation: 1280x720 with frame orientation 90 is
                // reported as 720x1280.
                int width = mCaptureWidth;
                int height = mCaptureHeight;
                // swap width and height when the frame is rotated by 90 or 270 degrees
                if (mFrameOrientation == 90 || mFrameOrientation == 270) {
                    width = mCaptureHeight;
                    height = mCaptureWidth;
                }
                if (mCustomRotation > 0) {
                    mVideoSourceTextureListener.onVideoFrame(oesTexture, timestampNs, mCameraId, mCustomRotation, width, height, ImageFormat.NV21, mtx);
                } else {
                    mVideoSourceTextureListener.onVideoFrame(oesTexture, timestampNs, mCameraId, 0, width, height, ImageFormat.NV21, mtx);
                }
            }
            // The helper's frame is returned even when no listener is set, so the helper can
            // deliver the next one.
            if (mSurfaceTextureHelper != null) {
                mSurfaceTextureHelper.returnTextureFrame();
            }
            mLastCaptureTime = System.currentTimeMillis();
            mLastFpsCounter++;
        }
    };
}
