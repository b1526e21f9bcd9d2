// Stand-in for the RxFFmpeg library: receives the outcome of one ffmpeg run, on the main thread.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber {

    public abstract void onFinish();

    public abstract void onCancel();

    /**
     * @param progress     percent of the input done (0 when ffmpeg gives no duration)
     * @param progressTime position reached in the input, in milliseconds
     */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onError(String message);
}
