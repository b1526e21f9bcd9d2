/*
 * Helpers that register a newly written file with the media store and remove a local audio file
 * together with its media store row.
 */
package com.example.administrator.x3texttospeech.Util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

/**
 * A thin helper over the media store.
 */
public class MediaUtil {

    /**
     * 把新写入的文件登记到媒体库，让其他应用也能看到
     */
    public static void MediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 删除一条本地音频（文件及其媒体库记录），完成后在调用线程回调
     *
     * @param id AudioInformationBean.getID()：音频文件的绝对路径
     */
    public static void DeleteMusicDatabase(Context context, String id, hd callback) {
        File file = new File(id);
        file.delete();
        // The row is matched on the DATA column, which holds the file's path, so the id has to be
        // the same absolute path the store recorded; callback.hdff then runs on the calling thread
        // after both deletions.
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + "=?", new String[]{id});
        callback.hdff();
    }

    public interface hd {
        void hdff();
    }
}
