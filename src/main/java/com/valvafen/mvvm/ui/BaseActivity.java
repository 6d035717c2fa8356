/*
 * Base activity that wraps the AndroidX Activity Result API, a loading dialog and Result handling
 * behind simple calls. Each launcher is registered in onCreate and paired with one callback field.
 * A public method stores the caller's callback and launches, and the launcher passes the result on
 * only if that field is still set. handleResult maps a Result's status to showing or hiding the
 * dialog and to the success or failure callback, and falls back to a toast on failure. onDestroy
 * unregisters every launcher and drops the callbacks and the dialog.
 */
package com.valvafen.mvvm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import com.valvafen.mvvm.util.SimpleLogUtils;
import com.valvafen.mvvm.util.ToastUtils;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    /**
     * One slot per request type: launching again before a result arrives replaces the stored
     * callback, so only the most recent caller of that type is notified.
     */
    private OnPageResult onPageResult;
    private OnPermissionsResult onPermissionsResult;
    private OnSinglePermissionResult onSinglePermissionResult;
    private OnTakePictureResult onTakePicture;
    private OnTakePicturePreviewResult onTakePicturePreviewResult;
    private OnDocumentResult onDocumentResult;
    private OnMultipleDocumentsResult onMultipleDocuments;
    private OnPickContactResult onPickContactResult;
    private OnTakeVideoResult onTakeVideoResult;

    /**
     * Loading dialog, built lazily by showLoading and reused; subclasses can reach it directly.
     */
    protected AlertDialog pd;
    private ActivityResultLauncher<Intent> pageLauncher;
    private ActivityResultLauncher<String[]> permissionsLauncher;
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<String[]> documentLauncher;
    private ActivityResultLauncher<String[]> multipleDocumentsLauncher;
    private ActivityResultLauncher<Uri> takePictureLauncher;
    private ActivityResultLauncher<Uri> takeVideoLauncher;
    private ActivityResultLauncher<Void> takePicturePreviewLauncher;
    private ActivityResultLauncher<Void> getContactLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration has to happen here, not at launch time, because AndroidX throws
        // IllegalStateException if registerForActivityResult is called after the activity is
        // started.
        pageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // After recreation, a result delivered to the new instance finds this field unset, so
            // the result is dropped instead of causing a null dereference.
            if (onPageResult != null) {
                onPageResult.onResult(result);
            }
        });
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (onPermissionsResult != null) {
                onPermissionsResult.onResult(result);
            }
        });
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (onSinglePermissionResult != null) {
                onSinglePermissionResult.onResult(result);
            }
        });
        documentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (onDocumentResult != null) {
                    onDocumentResult.onResult(result);
                }
            }
        });
        multipleDocumentsLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(List<Uri> result) {
                if (onMultipleDocuments != null) {
                    onMultipleDocuments.onResult(result);
                }
            }
        });

        // TakePicture writes the full image to the Uri given at launch and reports only whether it
        // was saved.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean result) {
                if (onTakePicture != null) {
                    onTakePicture.onResult(result);
                }
            }
        });

        // TakePicturePreview takes no input and returns a small Bitmap, or null if the user
        // cancels.
        takePicturePreviewLauncher = registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap result) {
                if (onTakePicturePreviewResult != null) {
                    onTakePicturePreviewResult.onResult(result);
                }
            }
        });
        // TakeVideo saves to the given Uri and hands back a thumbnail Bitmap, not the video
        // itself.
        takeVideoLauncher = registerForActivityResult(new ActivityResultContracts.TakeVideo(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap result) {
                if (onTakeVideoResult != null) {
                    onTakeVideoResult.onResult(result);
                }
            }
        });
        getContactLauncher = registerForActivityResult(new ActivityResultContracts.PickContact(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                if (onPickContactResult != null) {
                    onPickContactResult.onResult(result);
                }
            }
        });

    }

    /**
     * Input is the set of MIME types to offer, for example {"application/pdf"}; the callback gets
     * the chosen document's Uri, or null on cancel.
     */
    public void openDocument(String[] input, OnDocumentResult onDocumentResult) {
        this.onDocumentResult = onDocumentResult;
        documentLauncher.launch(input);
    }

    public void openMultipleDocuments(String[] input, OnMultipleDocumentsResult onMultipleDocuments) {
        this.onMultipleDocuments = onMultipleDocuments;
        multipleDocumentsLauncher.launch(input);
    }

    public void takePicture(Uri input, OnTakePictureResult onTakePicture) {
        this.onTakePicture = onTakePicture;
        takePictureLauncher.launch(input);
    }

    /**
     * This overload is chosen by its callback type; pass null as input because the preview
     * contract takes Void.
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
     * The contract reports a map from each permission name to whether it was granted.
     */
    public void requestPermissions(String[] permissions, OnPermissionsResult onPermissionsResult) {
        this.onPermissionsResult = onPermissionsResult;
        permissionsLauncher.launch(permissions);
    }

    public void requestPermission(String permission, OnSinglePermissionResult onSinglePermissionResult) {
        this.onSinglePermissionResult = onSinglePermissionResult;
        permissionLauncher.launch(permission);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and nulling the callback fields drop the references that launchers hold to
        // caller code.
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
        // Dismissing a dialog that is still showing avoids Android's leaked-window error when the
        // activity goes away.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = null;
    }

    public void showLoading() {
        // The first call builds the dialog and later calls reuse it, so repeated showLoading calls
        // stay on a single dialog.
        if (pd == null) {
            pd = new AlertDialog.Builder(this).create();
            // Color 0 is fully transparent, so only the spinner shows; getWindow is available
            // because create has already run.
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            pd.setView(new ProgressBar(this));
        }
        pd.show();
    }

    public void hideLoading() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    public <T> void handleResult(Result<T> result, @Nullable OnSuccess<T> onSuccess) {
        // With no failure callback, a failed Result falls back to the toast branch.
        handleResult(result, onSuccess, null);
    }

    public <T> void handleResult(Result<T> result, @Nullable OnSuccess<T> onSuccess, @Nullable OnFailure onFailure) {
        // A null result is ignored, and the loading dialog is left as it is.
        if (result == null) return;
        // Example: loading(null) gives 10 and shows the dialog; a following success(user) gives
        // 11, hides the dialog and passes user to onSucceed.
        switch (result.getStatus()) {

            case 10:
                showLoading();
                break;
            case 11:
                hideLoading();
                if (onSuccess != null) {
                    onSuccess.onSucceed(result.getData());
                }
                break;
            case 12:
                hideLoading();
                // Without a failure callback, a toast appears only when the exception exists and
                // has a non-empty message; otherwise the failure passes silently.
                if (onFailure != null) {
                    onFailure.onFail(result.getApiException());
                } else {
                    //  统一处理：弹出错误提示
                    if (result.getApiException() != null && !TextUtils.isEmpty(result.getApiException().getMessage())) {
                        showToastShort(result.getApiException().getMessage());
                    }
                }

                break;

            default:
                // Any other status, such as 0 from Result's no-arg constructor, is only logged.
                SimpleLogUtils.INSTANCE.e(TAG, "status = " + result.getStatus());
                break;
        }
    }

    /**
     * When login is required and checkLogin returns false, the intent is not started, and
     * toLoginActivity gets null because there is no result to return.
     */
    public void startActivity(Intent intent, boolean isNeedLogin) {
        if (isNeedLogin) {
            if (checkLogin()) {
                startActivity(intent);
            } else {
                toLoginActivity(null);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * The base version returns false, so unless a subclass overrides it, every login-gated
     * navigation goes to toLoginActivity.
     */
    public boolean checkLogin() {
        return false;
    }

    /**
     * Override point for opening a login screen; the base body does nothing. It receives the
     * page-result callback from startActivityForResult, or null from startActivity.
     */
    public void toLoginActivity(OnPageResult onPageResult) {

    }

    /**
     * Toast helpers pass this activity to ToastUtils as the context.
     */
    public void showToastShort(String msg) {
        ToastUtils.showShort(this, msg);
    }

    public void showToastLong(String msg) {
        ToastUtils.showLong(this, msg);
    }

    /**
     * @param isNeedLogin true 需要登录才能进, false 不需要，直接进
     */
    public void startActivityForResult(Intent intent, boolean isNeedLogin, OnPageResult onPageResult) {
        // The callback is stored before the login check, so it stays set for pageLauncher even
        // when the user is sent to login instead.
        this.onPageResult = onPageResult;
        if (isNeedLogin) {
            if (checkLogin()) {
                pageLauncher.launch(intent);
            } else {
                toLoginActivity(onPageResult);
            }
        } else {
            pageLauncher.launch(intent);
        }
    }
}
