/*
 * Downloads a video over HTTP into a lampvideo folder under the public DCIM directory while
 * reporting progress on a ProgressDialog, and builds MediaStore ContentValues that describe a
 * video file. The two static methods share no state and neither calls the other.
 * getVideoContentValues reads the file's length and path when it runs, so it describes the file as
 * it is at that moment.
 */
package com.valvafen.lamp.mobile.ui.checkwork.utils;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.valvafen.mvvm.util.SimpleLogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Deprecated
public class VideoUtils {

    //TODO 获取视频文件的 ContentValues
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        SimpleLogUtils.INSTANCE.d("VideoUtils","getVideoContentValues()");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // The MIME type is always video/3gp, whatever the file's real format.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        // The same timeMillis is stored as taken, modified and added time, so all three always
        // match.
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // For a file that does not exist, File.length() returns 0, so SIZE is stored as 0.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    //从服务器下载视频到 DCIM 目录，外部存储未挂载时返回 null
    public static File getFileFromServer(String videoUrl, ProgressDialog progressDialog) throws Exception {

        // When external storage is not mounted, no connection is opened and null is returned, so
        // callers must check for null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            URL url = new URL(videoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置超时间为5秒  
            conn.setConnectTimeout(5 * 1000);

            //得到输入流  
            InputStream inputStream = conn.getInputStream();
            File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/lampvideo");
            if (!videoDir.exists()) {
                videoDir.mkdir();
                SimpleLogUtils.INSTANCE.d("VideoUtils","myfile1.mkdir()");
            }

            // The name is the text after the first slash found at least 90 characters past the
            // URL's first slash. If no such slash exists, indexOf gives -1 and substring(-1)
            // throws StringIndexOutOfBoundsException.
            String fileName = videoUrl.substring(videoUrl.indexOf("/", videoUrl.indexOf("/") + 90)).substring(1);
            File videoFile = new File(videoDir, fileName);
            // FileOutputStream truncates, so an existing file with the same name is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(videoFile);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffers = new byte[1024];
            int progress = 0;
            int len = 0;
            while ((len = bis.read(buffers)) != -1) {
                fileOutputStream.write(buffers, 0, len);       // 写入到文件中
                progress += len;  // 记录下载进度
                // Units are chosen from Content-Length on every 1024-byte chunk, and integer
                // division truncates. For example, 2,097,152 bytes is 2048 KB, so MB mode sets max
                // 2 and shows 1 after 1,500,000 bytes. A 512,000-byte body stays in KB mode with
                // max 500.
                if (conn.getContentLength() / 1024 <= 1024) {
                    progressDialog.setProgressNumberFormat("%d KB/%d KB");
                    progressDialog.setMax(conn.getContentLength() / 1024);
                    progressDialog.setProgress(progress / 1024);
                    SimpleLogUtils.INSTANCE.d("111111", "KB" + progress);
                } else if (conn.getContentLength() / 1024 > 1024) {
                    progressDialog.setProgressNumberFormat("%d MB/%d MB");
                    progressDialog.setMax(conn.getContentLength() / 1024 / 1024);
                    progressDialog.setProgress(progress / 1024 / 1024);
                    SimpleLogUtils.INSTANCE.d("111111", "MB" + progress);
                }
            }
            fileOutputStream.close();
            bis.close();
            inputStream.close();
            return videoFile;
        } else {
            return null;
        }
    }

}
