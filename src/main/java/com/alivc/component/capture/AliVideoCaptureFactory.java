/*
 * Chooses between the Camera2 capture class and the Camera1 class VideoPusher. Camera2 is used
 * only when isLReleaseOrLater passes, which checks the SDK level, a forced API choice and a list
 * of excluded devices, and when isHardwareLegacy finds the camera is not at the legacy hardware
 * level. The hardware level is kept in a static field after the first time it is read, and the
 * forced API choice is set through setAndroidCameraAPI, so both affect every later decision in the
 * process.
 */
package com.alivc.component.capture;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import org.webrtc.ali.ContextUtils;
import org.webrtc.utils.AlivcLog;

public class  AliVideoCaptureFactory {
    private static final String TAG = AliVideoCaptureFactory.class.getSimpleName();

    private static int mForceCameraAPI; // 0:any camera, 1: force use camera1, 2: force use camera2
    /**
     * Starts at -1, meaning no level has been read yet. It keeps the first level that was read and
     * is never reset.
     */
    private static int sHARDWARE_LEVEL_LEGACY = -1;
    public static AliVideoCapture create(Context context, int facingMode, AliVideoCapture.CameraAPI type) {
        AliVideoCapture videoCapture;
        // Uses the application context, or falls back to the context saved in ContextUtils when
        // none is given.
        Context context_use = context !=null ? context.getApplicationContext() : null;
        if (context_use == null) {
            context_use = ContextUtils.getApplicationContext();
            Log.d(TAG, "create context is null, use util save context : " + context_use);
        }
        // isHardwareLegacy runs only when isLReleaseOrLater passes, so the logged level can still
        // be -1.
        boolean useCamera2 = (isLReleaseOrLater()
                && !isHardwareLegacy(context_use, facingMode));
        if (useCamera2) {
            AlivcLog.i(TAG, "create using camera2, Build.VERSION.SDK_INT:" + Build
                    .VERSION.SDK_INT + ", INFO_SUPPORTED_HARDWARE_LEVEL:" + sHARDWARE_LEVEL_LEGACY);
            videoCapture = new AliVideoCaptureCamera2();
        } else {
            AlivcLog.i(TAG, "create using camera 1, Build.VERSION.SDK_INT:" + Build
                    .VERSION.SDK_INT + ", INFO_SUPPORTED_HARDWARE_LEVEL:" + sHARDWARE_LEVEL_LEGACY);
            videoCapture = new VideoPusher();
        }

        return videoCapture;
    }

    public static void setAndroidCameraAPI(int cameraApi) {
        AlivcLog.i(TAG, "csetAndroidCameraAPI:" + cameraApi);
        // Any value other than 0, 1 or 2 is ignored, so the previous setting stays.
        if (cameraApi == 0 || cameraApi == 1 || cameraApi == 2) {
            mForceCameraAPI = cameraApi;
        }
    }

    public static boolean isUseCamera2(Context context, int facingMode) {
        Context context_use = context !=null ? context.getApplicationContext() : null;
        if (context_use == null) {
            context_use = ContextUtils.getApplicationContext();
            Log.d(TAG, "isUseCamera2 context is null, use util save context : " + context_use);
        }

        // Makes the same choice as create but builds no capture object.
        return (isLReleaseOrLater() && !isHardwareLegacy(context_use, facingMode));
    }

    private static boolean isHardwareLegacy(Context context, int facingMode) {
        // Once a level has been stored, it answers every later call, whatever facingMode is
        // passed.
        if (sHARDWARE_LEVEL_LEGACY >= 0) {
            return 2 == sHARDWARE_LEVEL_LEGACY; //CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY == sHARDWARE_LEVEL_LEGACY
        }

        // An unknown id counts as legacy, and the result is not stored, so the next call checks
        // again.
        if (facingMode != 0 && facingMode != 1 && facingMode != 2) {
            AlivcLog.i(TAG, "isHardwareLegacy error,  camera id: " + facingMode);
            return true; //default legacy
        }

        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // facingMode is used as the camera id string, for example 1 becomes "1".
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(Integer.toString(facingMode));
            if (null == characteristics) {
                AlivcLog.i(TAG, "isHardwareLegacy, getCameraCharacteristics return null " + facingMode);
                return true; //if can't judge hardware info, then set default legacy
            }
            // cache the reported level; level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (null != level) {
                // Any level other than 2 counts as not legacy. When the level is null, nothing is
                // stored and false is returned.
                sHARDWARE_LEVEL_LEGACY = level.intValue();
                if (level == 2) { //CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
                    return true;
                }
            }

            return false;

        } catch (CameraAccessException e) {
            AlivcLog.i(TAG, "isHardwareLegacy, getCameraCharacteristics " + e.toString());
            return true;
        } catch (Exception e) {
            AlivcLog.i(TAG, "isHardwareLegacy, getCameraCharacteristics " + e.toString());
            return true;
        }
    }

    private static boolean isLReleaseOrLater() {
        AlivcLog.i(TAG, "DEVICE:" + Build.DEVICE + ", MANUFACTURER:" + Build.MANUFACTURER + ", MODEL:" + Build.MODEL);

        // The SDK check comes first, so forcing Camera2 has no effect below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;

        // A forced choice skips the device checks below.
        if (mForceCameraAPI == 1) return false;
        else if (mForceCameraAPI == 2) return true;

        // devices that fall back to Camera1
        if ("ocean".equalsIgnoreCase(Build.DEVICE) && "oe106".equalsIgnoreCase(Build.MODEL)) return false;
        if ("trident".equalsIgnoreCase(Build.DEVICE) && "de106".equalsIgnoreCase(Build.MODEL)) return false;
        if ("shark".equalsIgnoreCase(Build.DEVICE) && "skr-a0".equalsIgnoreCase(Build.MODEL)) return false;
        if ("hnnem-h".equalsIgnoreCase(Build.DEVICE)) return false;
        if ("on7xelte".equals(Build.DEVICE) && "SM-G610F".equals(Build.MODEL)) return false;
        if ("m2c".equals(Build.DEVICE) || "M578CA".equals(Build.MODEL)) return  false;

         return  !"samsung".equalsIgnoreCase(Build.MANUFACTURER)
        || null != Build.MODEL
        || !Build.MODEL.contains("SM-G930")
        && !Build.MODEL.contains("SM-G935")
        && !Build.MODEL.contains("SM-G950")
        && !Build.MODEL.contains("SM-G955")
        && !"SC-02H".equals(Build.MODEL)
        && !"SCV33".equals(Build.MODEL)
        && !"SC-02J".equals(Build.MODEL)
        && !"SCV36".equals(Build.MODEL)
        && !"SM-G892A".equals(Build.MODEL)
        && !"SM-G892U".equals(Build.MODEL)
        && !"SC-03J".equals(Build.MODEL)
        && !"SCV35".equals(Build.MODEL);

    }
}
