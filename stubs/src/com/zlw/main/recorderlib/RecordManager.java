// Stand-in for the ZlwAudioRecorder library: there is no microphone here, so it "records" silence — on stop it writes a 16 kHz mono 16-bit WAV of the recorded length (wall-clock time between start and stop, pauses left out) and hands it to the result listener on the main thread.
package com.zlw.main.recorderlib;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordManager {

    private static final int SAMPLE_RATE = 16000;

    private static RecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordResultListener recordResultListener;
    /**
     * Start of the stretch being recorded now, 0 while paused or stopped.
     */
    private long startedAt;
    private long recordedMs;

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * Silence has an empty spectrum, so this listener is never called.
     */
    public void setRecordFftDataListener(RecordFftDataListener recordFftDataListener) {
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    public void start() {
        recordedMs = 0;
        startedAt = System.currentTimeMillis();
    }

    public void pause() {
        if (startedAt != 0) {
            recordedMs += System.currentTimeMillis() - startedAt;
            startedAt = 0;
        }
    }

    public void resume() {
        if (startedAt == 0) {
            startedAt = System.currentTimeMillis();
        }
    }

    /**
     * Writes the recording to <external storage>/Record/record_<time>.wav and reports it.
     */
    public void stop() {
        pause();
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        dir.mkdirs();
        final File file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        try {
            writeSilence(file, (int) (recordedMs * SAMPLE_RATE / 1000));
        } catch (IOException e) {
            Log.e("RecordManager", "cannot write the recording", e);
            return;
        }
        final RecordResultListener listener = recordResultListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(file);
            }
        });
    }

    private static void writeSilence(File file, int samples) throws IOException {
        int dataSize = samples * 2;
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + dataSize);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);               // PCM
            writeShort(out, 1);               // mono
            writeInt(out, SAMPLE_RATE);
            writeInt(out, SAMPLE_RATE * 2);   // byte rate
            writeShort(out, 2);               // block align
            writeShort(out, 16);              // bits per sample
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, dataSize);
            byte[] zeros = new byte[8192];
            for (int left = dataSize; left > 0; left -= zeros.length) {
                out.write(zeros, 0, Math.min(left, zeros.length));
            }
        } finally {
            out.close();
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}
