package com.example.administrator.x3texttospeech.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Empties the app's cache folders, the internal one and, when external storage is mounted, the
 * external one.
 */
public class AppCacheUtil {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除文件夹里的内容（文件夹本身保留）
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }
}
