/*
 * Copies the content behind a content Uri into the app's private files directory, under the
 * provider's display name, and returns the path of the copy. Any exception along the way is
 * printed and turned into a null result.
 */
package com.example.administrator.x3texttospeech.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Uri转path工具类
 */
public class UriToPathUtil {

    /**
     * 获取文件路径通过url  通用
     */
    public static String getFilePathForN(Context context, Uri uri) {
        try {
            Cursor returnCursor =
                    context.getContentResolver().query(uri, null, null, null, null);
            /*
             * 获取OpenableColumns.DISPLAY_NAME列的索引。
             */
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String fileName = returnCursor.getString(nameIndex);

            File filesDir = context.getFilesDir();
            File file = new File(filesDir, new File(fileName).getName());
            // Only the last segment of the display name is kept, and the canonical check rejects a
            // name that would still resolve outside filesDir, such as "..". That case returns
            // null.
            if (!file.getCanonicalFile().getParentFile().equals(filesDir.getCanonicalFile())) {
                returnCursor.close();
                return null;
            }
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1 * 1024 * 1024;
            // available() only sizes the buffer, capped at 1 MiB; the loop below keeps copying
            // until read returns -1 whatever the buffer size.
            int bytesAvailable = inputStream.available();


            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            // available() may report 0 even though data follows
            if (bufferSize <= 0)
                bufferSize = maxBufferSize;

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            returnCursor.close();
            inputStream.close();
            outputStream.close();

            // A file with the same display name from an earlier call is overwritten, because
            // FileOutputStream truncates it on open.
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
