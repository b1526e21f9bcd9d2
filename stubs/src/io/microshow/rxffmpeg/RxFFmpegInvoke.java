// Stand-in for the RxFFmpeg library: runs the same command with this machine's /usr/bin/ffmpeg on a background thread and reports progress, finish, error or cancel on the main thread.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    /**
     * The library runs its own ffmpeg build inside the app through native code, while this stub
     * starts a separate executable at this fixed path, so a command works here only where that
     * file exists and uses whatever codecs that ffmpeg build has.
     */
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private static RxFFmpegInvoke instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Command current;

    public static synchronized RxFFmpegInvoke getInstance() {
        if (instance == null) {
            instance = new RxFFmpegInvoke();
        }
        return instance;
    }

    /**
     * The command as the library takes it: its first word is "ffmpeg", the rest are ffmpeg's
     * arguments. It runs once subscribe is called.
     */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /**
     * Stops the running command, if any, and reports onCancel.
     */
    public synchronized void exit() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private synchronized void finished(Command command) {
        if (current == command) {
            current = null;
        }
    }

    public class Command {

        private final String[] command;
        private RxFFmpegSubscriber subscriber;
        private Process process;
        private volatile boolean cancelled;

        private Command(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            this.subscriber = subscriber;
            // -y overwrites an existing output instead of asking; -nostdin keeps ffmpeg off stdin.
            List<String> args = new ArrayList<String>();
            args.add(FFMPEG);
            args.add("-y");
            args.add("-nostdin");
            for (int i = 1; i < command.length; i++) {
                args.add(command[i]);
            }
            try {
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
            } catch (IOException e) {
                post(false, e.getMessage());
                return;
            }
            synchronized (RxFFmpegInvoke.this) {
                current = this;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    watch();
                }
            }, "RxFFmpegInvoke").start();
        }

        /**
         * Reads ffmpeg's log: the input's "Duration:" gives the length, each "time=" of the
         * status lines (ended by '\r') the position reached.
         */
        private void watch() {
            long durationMs = 0;
            String lastLine = "";
            StringBuilder line = new StringBuilder();
            try {
                InputStream in = process.getInputStream();
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    lastLine = line.toString();
                    line.setLength(0);
                    Matcher duration = DURATION.matcher(lastLine);
                    if (durationMs == 0 && duration.find()) {
                        durationMs = millis(duration);
                    }
                    Matcher time = TIME.matcher(lastLine);
                    if (time.find()) {
                        final long timeMs = millis(time);
                        final int progress = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : 0;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!cancelled) {
                                    subscriber.onProgress(progress, timeMs);
                                }
                            }
                        });
                    }
                }
                int exitCode = process.waitFor();
                finished(this);
                if (cancelled) {
                    return;
                }
                if (exitCode == 0) {
                    post(true, null);
                } else {
                    post(false, "ffmpeg exit " + exitCode + ": " + lastLine);
                }
            } catch (Exception e) {
                finished(this);
                if (!cancelled) {
                    post(false, e.getMessage());
                }
            }
        }

        private void cancel() {
            cancelled = true;
            process.destroy();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onCancel();
                }
            });
        }

        private void post(final boolean finish, final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (finish) {
                        subscriber.onFinish();
                    } else {
                        subscriber.onError(message);
                    }
                }
            });
        }
    }

    private static long millis(Matcher m) {
        double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3));
        return (long) (seconds * 1000);
    }
}
