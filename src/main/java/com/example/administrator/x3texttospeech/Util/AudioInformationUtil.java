/*
 * Builds the list of audio files by walking the whole external storage tree depth-first when it is
 * mounted, and returns an empty list otherwise. scan recurses into every folder whose name does
 * not start with a dot, keeps files whose lower-cased name ends in one of the known suffixes and
 * fills one bean per kept file. getDuration opens each kept file with MediaMetadataRetriever to
 * read its length, so the scan's cost grows with the number of audio files as well as the number
 * of folders.
 */
package com.example.administrator.x3texttospeech.Util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files on the device's external storage (recordings in Record/, downloaded music,
 * ...) by a scan of its folders. Each entry has its path (also used as its ID), name, size, length
 * in ms and time in ms. Never null.
 */
public class AudioInformationUtil {

    /**
     * Matched against the lower-cased file name, so "Song.MP3" counts as ".mp3".
     */
    private static final String[] AUDIO_SUFFIXES = {".mp3", ".wav", ".m4a", ".aac", ".amr", ".ogg", ".flac"};

    public static List<AudioInformationBean> getAudioInformation(Context context) {
        List<AudioInformationBean> list = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            scan(Environment.getExternalStorageDirectory(), list);
        }
        return list;
    }

    private static void scan(File dir, List<AudioInformationBean> list) {
        // listFiles gives null for a folder that cannot be read; that folder is then skipped and
        // the rest of the scan goes on.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // 跳过隐藏文件夹
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, list);
            } else if (isAudio(file.getName())) {
                AudioInformationBean bean = new AudioInformationBean();
                // The absolute path is the ID as well as the URL; MediaUtil.DeleteMusicDatabase
                // takes this ID both to delete the file and to match its media store row.
                bean.setID(file.getAbsolutePath());
                bean.setFileName(file.getName());
                bean.setFileUrl(file.getAbsolutePath());
                bean.setSize(file.length());
                bean.setDuration(getDuration(file));
                bean.setTime(file.lastModified());
                list.add(bean);
            }
        }
    }

    private static boolean isAudio(String name) {
        String lower = name.toLowerCase();
        for (String suffix : AUDIO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 时长（毫秒），读不出时为0
     */
    private static int getDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0; a non-numeric value makes parseInt throw
            // NumberFormatException, which the RuntimeException catch below also turns into 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
