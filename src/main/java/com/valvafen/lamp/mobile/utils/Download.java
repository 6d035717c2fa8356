/*
 * Downloads an APK with the system DownloadManager into the app's external files directory and
 * opens the system installer when it finishes. One lazily created instance holds the
 * DownloadManager and the id of the last enqueued download; downloadApk sets that id and getUri()
 * and remove() use it. InstallReceiver handles DownloadManager broadcasts, finds the finished file
 * by the id in the broadcast and starts an ACTION_VIEW intent for it. A notification click opens
 * the system downloads screen instead.
 */
package com.valvafen.lamp.mobile.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.valvafen.lamp.mobile.R;
import com.valvafen.mvvm.util.SimpleLogUtils;

//android原生下载
public class Download {

    /**
     * A path relative to the app-specific external files directory given to
     * setDestinationInExternalFilesDir.
     */
    protected final static String APP_FILE_NAME="/download/lamp_mobile.apk";
    private DownloadManager mDownloadManager;
    /**
     * Each downloadApk call overwrites this, so getUri() and remove() only ever refer to the
     * latest download; it is 0 before the first one.
     */
    private long id;

    private Download(){mDownloadManager=(DownloadManager) Utils.getApp()
            .getSystemService(Context.DOWNLOAD_SERVICE);}
    public final static Download getInstance(){
        return Download.Hold.instance;
    }

    /**
     * The instance is built on the first getInstance call, and class initialisation makes it
     * happen once; Utils.getApp() must already be set up by then.
     */
    private static class Hold {
        private static final Download instance=new Download();
    }

    public void downloadApk(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 设置下载文件的存放目录
        request.setDestinationInExternalFilesDir(Utils.getApp(), null, APP_FILE_NAME);
        // 设置通知的title 和 desc
        request.setTitle(Utils.getApp().getString(R.string.app_name));
        request.setDescription("下载中...");
        // 设置mineType
        request.setMimeType("application/vnd.android.package-archive");
        // 允许媒体扫描
        request.allowScanningByMediaScanner();
        // 设置下载的过程中以及下载完成后,在通知栏有通知显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns at once. The download runs in the system service and its end arrives as
        // an ACTION_DOWNLOAD_COMPLETE broadcast.
        id = mDownloadManager.enqueue(request);
    }

    /**
     * 获取保存文件的地址。
     */
    protected Uri getUri() {
        return mDownloadManager.getUriForDownloadedFile(id);
    }

    public Uri getUri(long id){
        return mDownloadManager.getUriForDownloadedFile(id);
    }

    /**
     * 删除下载的内容。
     */
    protected void remove() {
        mDownloadManager.remove(id);
    }


    public static class InstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                SimpleLogUtils.INSTANCE.d("update","download apk complete.");
            }

            if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // The id is taken from the broadcast, not from the stored field, so the download
                // that just finished is looked up even if another was queued since.
                long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
                install(Download.getInstance().getUri(completeDownloadId));
            }
            else if(intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }

        private void install(Uri uri) {
            // Returns without acting when no file URI was found for that id.
            if (uri == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            // 安卓7.0及以上需授予读取URI的权限
            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces all flags, so FLAG_ACTIVITY_NEW_TASK is added afterwards with
                // addFlags rather than set here.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            install.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity is started from the application context, not an Activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is required.
            Utils.getApp().startActivity(install);

        }
    }

}
