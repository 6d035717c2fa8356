/*
 * Installs an APK file through a PackageInstaller session, reads the package name and version name
 * from an APK archive, and reports the app's own last update time and the current time in seconds.
 * install first asks getApkPackageName for the archive's package name and gives up if it can't be
 * read. It then streams the file into a new session and commits it. The other methods stand alone.
 */
package com.valvafen.lamp.mobile.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.valvafen.mvvm.util.SimpleLogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Date;

public class AppUtils {

    public static boolean install(Context context, String apkPath) {
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // The name comes from parsing the archive itself. It is null when the file can't be parsed
        // as an APK, and then no session is created and false is returned.
        String pkgName = getApkPackageName(context, apkPath);
        if(pkgName==null)
            return false;
        params.setAppPackageName(pkgName);
        try {
            // setAllowDowngrade is reached by reflection. Any failure here is only printed, and
            // the install goes on without that setting.
            Method m = PackageInstaller.SessionParams.class.getMethod("setAllowDowngrade", boolean.class);
            m.setAccessible(true);
            m.invoke(params, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OutputStream out = null;
        InputStream inputStream = null;
        try {
            int sessionId = packageInstaller.createSession(params);
            PackageInstaller.Session session = packageInstaller.openSession(sessionId);
            // The stream is named after the package and starts at offset 0. A length of -1 means
            // the total size is not declared in advance.
            out = session.openWrite(pkgName, 0, -1);
            inputStream = new FileInputStream(apkPath);
            int c;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of file, and c is the number of bytes actually read. A
            // 2500-byte file is written as 1024, 1024 and then 452 bytes.
            while ((c = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, c);
            }
            // fsync flushes the written bytes to storage before the session is committed.
            session.fsync(out);
            out.close();
            inputStream.close();
            // commit returns at once and the outcome is sent to the PendingIntent later, so true
            // only means the session was committed. The sessionId doubles as the request code,
            // giving each session its own PendingIntent. FLAG_IMMUTABLE is passed from API 23 on.
            session.commit(PendingIntent.getBroadcast(context, sessionId,
                    new Intent(Intent.ACTION_MAIN),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0).getIntentSender());
            return true;
        } catch (Exception e) {
            SimpleLogUtils.INSTANCE.e("Update",e.getMessage());
            return false;
        } finally {
            // This covers streams left open when an exception skipped the closes above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static String getApkPackageName(Context context,String filePath){
        // Flags 0 ask only for basic fields; null means the file is not a readable package
        // archive.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        if (info != null) {
            return info.packageName;
        }
        return null;
    }

    public static String getApkVersion(Context context, String filePath){
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        if (info != null) {
            return info.versionName;
        }
        return null;
    }

    /**
     * 获取更新时间
     */
    public static String getUpdateTime() {
        String time = "";

        PackageManager pm = Utils.getApp().getPackageManager();//包管理
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(Utils.getApp().getPackageName(), 0);//这个包的基本信息
            // lastUpdateTime is in milliseconds and is formatted as year.month.day with dots. If
            // the lookup fails, the empty string from above is returned.
            time = TimeUtils.millis2String(packageInfo.lastUpdateTime, "yyyy.MM.dd");//最后更新时间
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取时间戳
     */
    public static int getSecondTimestamp() {
        Date date = new Date();
        // Dividing milliseconds by 1000 drops the fraction, so 12345 ms becomes 12.
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.parseInt(timestamp);
    }


}
