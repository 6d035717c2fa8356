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
    public static ContentValues getVideoContentValues(Context context, File paramFile, long paramLong) {
        SimpleLogUtils.INSTANCE.d("VideoUtils","getVideoContentValues()");
        ContentValues localContentValues = new ContentValues();
        // TITLE and DISPLAY_NAME both take the bare file name, so the MediaStore entry shows no
        // folder path.
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        // The same paramLong is stored as taken, modified and added time, so all three always
        // match.
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        // SIZE is read from the file as it is now; if the file is missing, File.length() gives 0.
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    //从服务器下载视频到 DCIM 目录，外部存储未挂载时返回 null
    public static File getFileFromServer(String localUrl, ProgressDialog localPd) throws Exception {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            URL url = new URL(localUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置超时间为5秒  
            conn.setConnectTimeout(5 * 1000);

            //得到输入流  
            InputStream inputStream = conn.getInputStream();
            // Downloads go under DCIM/lampvideo; mkdir creates only that last folder, so DCIM
            // itself must already exist.
            File myfile1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/lampvideo");
            if (!myfile1.exists()) {
                myfile1.mkdir();
                SimpleLogUtils.INSTANCE.d("VideoUtils","myfile1.mkdir()");
            }

            // The file name is the text after the first "/" found at least 90 characters past the
            // first "/" in the URL; a shorter URL makes indexOf return -1 and substring throw.
            String fileName = localUrl.substring(localUrl.indexOf("/", localUrl.indexOf("/") + 90)).substring(1);
            File myfile = new File(myfile1, fileName);
            // An existing file with the same name is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(myfile);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffers = new byte[1024];
            int progress = 0;
            int len = 0;
            while ((len = bis.read(buffers)) != -1) {
                fileOutputStream.write(buffers, 0, len);       // 写入到文件中
                progress += len;  // 记录下载进度
                // Each chunk re-reads the content length and picks KB or MB display: up to 1024 KB
                // shows KB, so a 3,145,728-byte file shows "%d MB/%d MB" with max 3.
                if (conn.getContentLength() / 1024 <= 1024) {
                    localPd.setProgressNumberFormat("%d KB/%d KB");
                    localPd.setMax(conn.getContentLength() / 1024);
                    localPd.setProgress(progress / 1024);
                    SimpleLogUtils.INSTANCE.d("111111", "KB" + progress);
                } else if (conn.getContentLength() / 1024 > 1024) {
                    localPd.setProgressNumberFormat("%d MB/%d MB");
                    localPd.setMax(conn.getContentLength() / 1024 / 1024);
                    // Progress is integer MB, so it stays at 0 until the first full 1,048,576
                    // bytes arrive.
                    localPd.setProgress(progress / 1024 / 1024);
                    SimpleLogUtils.INSTANCE.d("111111", "MB" + progress);
                }
            }
            // Streams are closed only on the normal path; an exception thrown in the loop leaves
            // them open.
            fileOutputStream.close();
            bis.close();
            inputStream.close();
            return myfile;
        } else {
            // null means external storage is not mounted, not that the download failed; failures
            // throw instead.
            return null;
        }
    }

}
