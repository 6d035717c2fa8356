/*
 * Gives fragments a shared base that wraps the AndroidX Activity Result API and forwards UI
 * helpers to the host activity. onCreate registers one launcher per contract. Each public launch
 * method first stores the caller's callback in a field, then launches. The registered lambda later
 * passes the result to whatever callback that field holds at that moment. onAttach captures the
 * host as a BaseActivity, and the loading, toast, result-handling and permission-check methods all
 * call into it. onDestroy unregisters every launcher and clears every callback.
 */
package com.valvafen.mvvm.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valvafen.mvvm.data.model.Result;
import com.valvafen.mvvm.data.network.OnFailure;
import com.valvafen.mvvm.data.network.OnSuccess;
import com.valvafen.mvvm.ui.launcher.OnDocumentResult;
import com.valvafen.mvvm.ui.launcher.OnMultipleDocumentsResult;
import com.valvafen.mvvm.ui.launcher.OnPageResult;
import com.valvafen.mvvm.ui.launcher.OnPermissionsResult;
import com.valvafen.mvvm.ui.launcher.OnPickContactResult;
import com.valvafen.mvvm.ui.launcher.OnSinglePermissionResult;
import com.valvafen.mvvm.ui.launcher.OnTakePicturePreviewResult;
import com.valvafen.mvvm.ui.launcher.OnTakePictureResult;
import com.valvafen.mvvm.ui.launcher.OnTakeVideoResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFragment extends Fragment {
    private ActivityResultLauncher<Intent> pageLauncher;
    private ActivityResultLauncher<String[]> permissionsLauncher;
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<String[]> documentLauncher;
    private ActivityResultLauncher<String[]> multipleDocumentsLauncher;
    private ActivityResultLauncher<Uri> takePictureLauncher;
    private ActivityResultLauncher<Void> takePicturePreviewLauncher;
    private ActivityResultLauncher<Uri> takeVideoLauncher;
    private ActivityResultLauncher<Void> getContactLauncher;
    /**
     * Each callback field holds only the latest caller's listener. Launching the same kind again
     * before a result arrives replaces it, so the earlier caller never hears back.
     */
    private OnPageResult onPageResult;
    private OnPermissionsResult onPermissionsResult;
    private OnSinglePermissionResult onSinglePermissionResult;
    private OnDocumentResult onDocumentResult;
    private OnMultipleDocumentsResult onMultipleDocuments;
    private OnTakePictureResult onTakePicture;
    private OnTakePicturePreviewResult onTakePicturePreviewResult;
    private OnTakeVideoResult onTakeVideoResult;
    private OnPickContactResult onPickContactResult;
    /**
     * Set in onAttach. Every forwarding method dereferences it, so none of them may run before the
     * fragment is attached.
     */
    public BaseActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is done here because the Activity Result API needs launchers registered
        // before the fragment reaches STARTED. Every launch method below therefore depends on
        // onCreate having run first.
        super.onCreate(savedInstanceState);
        pageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The null check drops a result that arrives with no listener set. This happens after
            // onDestroy cleared the fields, or when a recreated fragment instance receives a
            // result that the old instance launched.
            if (onPageResult != null)
                onPageResult.onResult(result);
        });
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (onPermissionsResult != null)
                onPermissionsResult.onResult(result);
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (onSinglePermissionResult != null)
                onSinglePermissionResult.onResult(result);
        });
        documentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (onDocumentResult != null)
                    onDocumentResult.onResult(result);
            }
        });
        multipleDocumentsLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(List<Uri> result) {
                if (onMultipleDocuments != null)
                    onMultipleDocuments.onResult(result);
            }
        });
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                if (onTakePicture != null)
                    onTakePicture.onResult(result);
            }
        });
        takePicturePreviewLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap result) {
                if (onTakePicturePreviewResult != null)
                    onTakePicturePreviewResult.onResult(result);
            }
        });
        // This contract delivers a Bitmap thumbnail rather than a saved-or-not flag, which is why
        // OnTakeVideoResult takes a Bitmap.
        takeVideoLauncher = registerForActivityResult(new ActivityResultContracts.TakeVideo(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap result) {
                if (onTakeVideoResult != null)
                    onTakeVideoResult.onResult(result);
            }
        });
        getContactLauncher = registerForActivityResult(new ActivityResultContracts.PickContact(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (onPickContactResult != null)
                    onPickContactResult.onResult(result);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity, so only a
        // BaseActivity may host this fragment.
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases each launcher's key in the result registry. Clearing the
        // callbacks afterwards drops references to caller listeners so they do not outlive the
        // fragment.
        takeVideoLauncher.unregister();
        permissionLauncher.unregister();
        pageLauncher.unregister();
        documentLauncher.unregister();
        getContactLauncher.unregister();
        takePictureLauncher.unregister();
        takePicturePreviewLauncher.unregister();
        multipleDocumentsLauncher.unregister();
        permissionsLauncher.unregister();
        onPageResult = null;
        onPermissionsResult = null;
        onSinglePermissionResult = null;
        onTakePicture = null;
        onTakePicturePreviewResult = null;
        onDocumentResult = null;
        onMultipleDocuments = null;
        onPickContactResult = null;
        onTakeVideoResult = null;
        // Hides the host's loading indicator in case something shown through this fragment is
        // still visible when it is destroyed.
        activity.hideLoading();
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void hideLoading() {
        activity.hideLoading();
    }

    public <T> void handleResult(Result<T> result, OnSuccess<T> onSuccess) {
        // Both overloads defer entirely to the host, so BaseActivity.handleResult decides how
        // success and failure are dispatched.
        activity.handleResult(result, onSuccess);
    }

    public <T> void handleResult(Result<T> result, OnSuccess<T> onSuccess, OnFailure onFailure) {
        activity.handleResult(result, onSuccess, onFailure);
    }

    public void showToastShort(String msg) {
        activity.showToastShort(msg);
    }

    public void showToastLong(String msg) {
        activity.showToastLong(msg);
    }

    public void openDocument(String[] input, OnDocumentResult onDocumentResult) {
        this.onDocumentResult = onDocumentResult;
        documentLauncher.launch(input);
    }

    public void openMultipleDocuments(String[] input, OnMultipleDocumentsResult onMultipleDocuments) {
        this.onMultipleDocuments = onMultipleDocuments;
        multipleDocumentsLauncher.launch(input);
    }

    /**
     * For TakePicture, the input Uri is where the camera app writes the full image. The callback
     * receives true if the image was saved there.
     */
    public void takePicture(Uri input, OnTakePictureResult onTakePicture) {
        this.onTakePicture = onTakePicture;
        takePictureLauncher.launch(input);
    }

    /**
     * This overload is picked by the callback type. The Void input is passed as null, and the
     * camera returns a small preview Bitmap instead of writing to a Uri.
     */
    public void takePicture(Void input, OnTakePicturePreviewResult onTakePicturePreviewResult) {
        this.onTakePicturePreviewResult = onTakePicturePreviewResult;
        takePicturePreviewLauncher.launch(input);
    }

    public void takeVideo(Uri input, OnTakeVideoResult onTakeVideoResult) {
        this.onTakeVideoResult = onTakeVideoResult;
        takeVideoLauncher.launch(input);
    }

    public void pickContact(Void input, OnPickContactResult onPickContactResult) {
        this.onPickContactResult = onPickContactResult;
        getContactLauncher.launch(input);
    }

    /**
     * The system dialog is launched only when at least one permission is not yet granted, and then
     * the whole array is requested. Example: for {CAMERA, RECORD_AUDIO} with CAMERA granted and
     * RECORD_AUDIO denied, the loop puts CAMERA in the map, finds RECORD_AUDIO denied, launches
     * for both and returns. The partial map is discarded and the answer comes later through the
     * launcher. If every permission is granted, or the array is empty, the callback runs
     * synchronously with each name mapped to true.
     */
    public void requestPermissions(String[] permissions, OnPermissionsResult onPermissionsResult) {
        this.onPermissionsResult = onPermissionsResult;
        Map<String, Boolean> map = new HashMap<>();
        for (String s : permissions) {
            // -1 is the value of PackageManager.PERMISSION_DENIED.
            if (ContextCompat.checkSelfPermission(activity, s) == -1) {
                permissionsLauncher.launch(permissions);
                return;
            }
            map.put(s, true);
        }
        onPermissionsResult.onResult(map);
    }

    public void requestPermission(String permission, OnSinglePermissionResult onSinglePermissionResult) {
        this.onSinglePermissionResult = onSinglePermissionResult;
        // The same short-circuit applies to one permission. If it is granted, true is delivered
        // synchronously; otherwise the answer arrives later through permissionLauncher.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            onSinglePermissionResult.onResult(true);
        else
            permissionLauncher.launch(permission);
    }

    public void startActivity(Intent intent, boolean isNeedLogin) {
        // With isNeedLogin false the intent starts directly. With it true, checkLogin gates the
        // start, and a failed check goes to toLoginActivity with no result callback.
        if (isNeedLogin)
            if (checkLogin())
                startActivity(intent);
            else
                toLoginActivity(null);
        else
            startActivity(intent);
    }

    public void startActivityForResult(Intent intent, boolean isNeedLogin, OnPageResult onPageResult) {
        // The callback is stored before the login check. Any pageLauncher launch made afterwards,
        // including one from toLoginActivity, delivers its result to this listener.
        this.onPageResult = onPageResult;
        if (isNeedLogin)
            if (checkLogin())
                pageLauncher.launch(intent);
            else
                toLoginActivity(onPageResult);
        else
            pageLauncher.launch(intent);
    }

    public boolean checkLogin() {
        // Returns false in this class, so every isNeedLogin request goes to toLoginActivity unless
        // a subclass overrides this method.
        return false;
    }

    /**
     * Does nothing here. Both start methods call it when checkLogin fails, passing the pending
     * page callback or null.
     */
    public void toLoginActivity(OnPageResult onPageResult) {
    }
}
