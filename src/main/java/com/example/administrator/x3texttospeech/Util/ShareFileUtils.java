package com.example.administrator.x3texttospeech.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Sends a downloaded local file straight to one app (WeChat "com.tencent.mm" or QQ
 * "com.tencent.mobileqq") with an ACTION_SEND intent. From Android N on the file goes through the
 * app's FileProvider ("<package>.fileProvider", as LocalFileAdapter uses).
 */
public class ShareFileUtils {

    public static void shareFile(Activity activity, String filePath, String packageName) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
