/*
 * Part of the backend stand-in (BackendServer): the media tools it runs. Speech comes from espeak-ng
 * (SSML <break/> pauses become silence), everything else from ffmpeg; audio is joined as raw
 * 22050 Hz mono 16-bit PCM. Also makes the seed media named in seed.json.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Audio {
    static final int RATE = 22050;
    static final int BYTES_PER_SECOND = RATE * 2;
    static final Pattern BREAK = Pattern.compile("<break\\s+time=\"(\\d+(?:\\.\\d+)?)(ms|s)\"\\s*/>");

    static String run(List<String> cmd) throws IOException {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        pr.getOutputStream().close();
        InputStream in = pr.getInputStream();
        String out = new String(readAll(in), StandardCharsets.UTF_8);
        try {
            if (pr.waitFor() != 0) {
                throw new IOException(cmd.get(0) + " failed: " + out);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }

    static void ffmpeg(String... args) throws IOException {
        List<String> cmd = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        run(cmd);
    }

    /** Length of an mp3 this class made: constant 64 kbit/s, no tags. */
    static double seconds(File mp3) {
        return mp3.length() * 8 / 64000.0;
    }

    /**
     * Speaks text (with <break time=".."/> tags and [0.5秒]/[1秒] marks) into a WAV: the text between
     * the tags is spoken piece by piece and each tag becomes exactly that much silence (espeak-ng
     * itself neither adds up breaks in a row nor keeps their length next to punctuation).
     */
    static void speak(String voice, int amplitude, int speed, int pitch, String text, File wav) throws IOException {
        text = text.replace("[0.5秒]", "<break time=\"500ms\"/>").replace("[1秒]", "<break time=\"1s\"/>");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        File txt = new File(wav.getPath() + ".txt");
        File part = new File(wav.getPath() + ".part.wav");
        Matcher m = BREAK.matcher(text);
        int at = 0;
        boolean more = true;
        while (more) {
            more = m.find();
            String piece = text.substring(at, more ? m.start() : text.length());
            if (piece.trim().length() > 0) {
                Files.write(txt.toPath(), ("<speak>" + esc(piece) + "</speak>").getBytes(StandardCharsets.UTF_8));
                run(Arrays.asList("espeak-ng", "-v", voice, "-a", "" + Math.max(0, Math.min(200, amplitude)),
                        "-s", "" + Math.max(80, Math.min(450, speed)), "-p", "" + Math.max(0, Math.min(99, pitch)),
                        "-m", "-f", txt.getPath(), "-w", part.getPath()));
                all.write(pcm(part));
            }
            if (more) {
                all.write(silence(Double.parseDouble(m.group(1)) / ("s".equals(m.group(2)) ? 1 : 1000)));
                at = m.end();
            }
        }
        txt.delete();
        part.delete();
        writeWav(all.toByteArray(), wav);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The samples of a WAV's data chunk. */
    static byte[] pcm(File wav) throws IOException {
        byte[] b = Files.readAllBytes(wav.toPath());
        int i = 12;
        while (i + 8 <= b.length) {
            int size = (b[i + 4] & 255) | (b[i + 5] & 255) << 8 | (b[i + 6] & 255) << 16 | (b[i + 7] & 255) << 24;
            if (b[i] == 'd' && b[i + 1] == 'a' && b[i + 2] == 't' && b[i + 3] == 'a') {
                int len = size < 0 || i + 8 + size > b.length ? b.length - i - 8 : size;
                return Arrays.copyOfRange(b, i + 8, i + 8 + len);
            }
            i += 8 + size + (size & 1);
        }
        return new byte[0];
    }

    static byte[] silence(double seconds) {
        return new byte[Math.max(0, (int) (seconds * RATE)) * 2];
    }

    static void writeWav(byte[] pcm, File f) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(o, 36 + pcm.length, 4);
        o.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(o, 16, 4);
        le(o, 1, 2);
        le(o, 1, 2);
        le(o, RATE, 4);
        le(o, BYTES_PER_SECOND, 4);
        le(o, 2, 2);
        le(o, 16, 2);
        o.write("data".getBytes(StandardCharsets.US_ASCII));
        le(o, pcm.length, 4);
        o.write(pcm);
        Files.write(f.toPath(), o.toByteArray());
    }

    private static void le(ByteArrayOutputStream o, int v, int n) {
        for (int i = 0; i < n; i++) {
            o.write((v >> (8 * i)) & 255);
        }
    }

    /** Output options of every mp3 made here (libmp3lame, 64 kbit/s, no tags, so seconds() holds). */
    static final String[] MP3 = {"-c:a", "libmp3lame", "-b:a", "64k", "-write_xing", "0", "-id3v2_version", "0"};

    static void mp3(File wav, File mp3) throws IOException {
        toMp3(mp3, "-i", wav.getPath());
    }

    static void toMp3(File mp3, String... inputs) throws IOException {
        List<String> a = new ArrayList<String>(Arrays.asList(inputs));
        a.addAll(Arrays.asList(MP3));
        a.add(mp3.getPath());
        ffmpeg(a.toArray(new String[0]));
    }

    /**
     * Makes the file a seed string names: "png:#RRGGBB" a solid-colour picture, "tone:HZ:SECONDS" a
     * music track, "say:VOICE:TEXT" a spoken sample, "page:TITLE|TEXT" a web page. Returns null for
     * any other string. Files already made by an earlier start are kept.
     */
    static File seedMedia(String v, File dir) throws IOException {
        String[] a = v.split(":", 3);
        String kind = a[0];
        if (a.length < 2 || !(kind.equals("png") || kind.equals("tone") || kind.equals("say") || kind.equals("page"))) {
            return null;
        }
        String name = kind.equals("png") ? "png_" + a[1].replace("#", "").toLowerCase() + ".png"
                : kind.equals("tone") ? "tone_" + a[1] + "_" + a[2] + ".mp3"
                : kind + "_" + Integer.toHexString(v.hashCode()) + (kind.equals("say") ? ".mp3" : ".html");
        File f = new File(dir, name);
        if (f.length() > 0) {
            return f;
        }
        dir.mkdirs();
        if (kind.equals("png")) {
            ffmpeg("-f", "lavfi", "-i", "color=c=0x" + a[1].replace("#", "") + ":s=300x300", "-frames:v", "1", f.getPath());
        } else if (kind.equals("tone")) {
            String hz = a[1];
            toMp3(f, "-f", "lavfi", "-i", "aevalsrc=exprs='0.25*sin(2*PI*" + hz + "*t)+0.15*sin(3*PI*" + hz + "*t)*(0.5+0.5*sin(PI*t))':s=22050:d=" + a[2]);
        } else if (kind.equals("say")) {
            File wav = new File(dir, name + ".wav");
            speak(a[1], 100, 175, 50, a[2], wav);
            mp3(wav, f);
            wav.delete();
        } else {
            String[] t = v.substring(5).split("\\|", 2);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(t[0]) + "</title></head><body><h2>"
                    + esc(t[0]) + "</h2><p>" + esc(t.length > 1 ? t[1] : "") + "</p></body></html>";
            Files.write(f.toPath(), html.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        int n;
        while ((n = in.read(buf)) > 0) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }
}
