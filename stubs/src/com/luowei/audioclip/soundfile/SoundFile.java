// Stand-in for the audioclip library: reads a 16-bit PCM WAV file (as ffmpeg writes it) into its samples.
package com.luowei.audioclip.soundfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundFile {

    public interface ProgressListener {
        /**
         * @return true to go on reading, false to stop (create then returns null)
         */
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    /**
     * One value per frame; with more than one channel, the channels averaged.
     */
    private short[] samples;

    private SoundFile() {
    }

    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
        try {
            byte[] id = new byte[4];
            in.readFully(id);
            readInt(in);
            byte[] wave = new byte[4];
            in.readFully(wave);
            if (!"RIFF".equals(new String(id, "US-ASCII")) || !"WAVE".equals(new String(wave, "US-ASCII"))) {
                throw new IOException("not a WAV file: " + path);
            }
            SoundFile soundFile = new SoundFile();
            int channels = 0;
            while (true) {
                try {
                    in.readFully(id);
                } catch (EOFException e) {
                    throw new IOException("no data chunk: " + path);
                }
                long size = readInt(in) & 0xffffffffL;
                String chunk = new String(id, "US-ASCII");
                if ("fmt ".equals(chunk)) {
                    int format = readShort(in);
                    channels = readShort(in);
                    soundFile.sampleRate = readInt(in);
                    readInt(in);
                    readShort(in);
                    int bits = readShort(in);
                    // This stub reads only 16-bit PCM WAV and throws for anything else, unlike the
                    // library, which decodes compressed formats such as MP3 and AAC through
                    // Android's media codecs.
                    if (format != 1 || bits != 16) {
                        throw new IOException("not 16-bit PCM: " + path);
                    }
                    in.skipBytes((int) size - 16);
                } else if ("data".equals(chunk)) {
                    if (channels == 0) {
                        throw new IOException("data before fmt: " + path);
                    }
                    // ffmpeg may leave the size unset when it cannot seek back; the file then ends
                    // the data.
                    long available = in.available();
                    if (size > available) {
                        size = available;
                    }
                    int frames = (int) (size / (2 * channels));
                    soundFile.samples = new short[frames];
                    for (int i = 0; i < frames; i++) {
                        int sum = 0;
                        for (int c = 0; c < channels; c++) {
                            sum += (short) readShort(in);
                        }
                        soundFile.samples[i] = (short) (sum / channels);
                        if (i % soundFile.sampleRate == 0 && !progressListener.reportProgress((double) i / frames)) {
                            return null;
                        }
                    }
                    progressListener.reportProgress(1.0);
                    return soundFile;
                } else {
                    in.skipBytes((int) (size + (size & 1)));
                }
            }
        } finally {
            in.close();
        }
    }

    public short[] getSamples() {
        return samples;
    }

    private static int readInt(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        int b2 = in.readUnsignedByte();
        int b3 = in.readUnsignedByte();
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    private static int readShort(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte();
        int b1 = in.readUnsignedByte();
        return b0 | (b1 << 8);
    }
}
