/*
 * Builds an ffmpeg argument array that converts an audio file to 16 kHz mono 16-bit PCM WAV, and
 * runs such a command through the shared RxFFmpegInvoke instance while a shared loading dialog is
 * shown. start shows the dialog before subscribing, and each of the finish, cancel and error
 * callbacks dismisses it again. Only the finish callback reaches the caller through hd.ok();
 * cancel and error show a toast instead. stop calls exit on the same shared invoker that start
 * uses.
 */
package com.example.administrator.x3texttospeech.Util;

import android.content.Context;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * 音频处理（压缩）工具类
 */
public class RxFFmpegUtil {

    private Context context;

    public RxFFmpegUtil(Context context) {
        this.context = context;
    }

    /**
     * 获取调用ffmpeg指令 (ffmpeg -i miracle.m4a -acodec pcm_s16le -ac 1 -ar 16000 miracle_lw.wav)
     *
     * @param rootPath     -i 原文件的路径
     * @param filesDirPath 生成文件的路径
     */
    public String[] getAli(String rootPath, String filesDirPath) {
        // The output path is filesDirPath with ".wav" appended, so callers pass it without an
        // extension; for example "/d/out" becomes "/d/out.wav". Each token is its own array
        // element, so paths containing spaces need no quoting.
        return new String[]{"ffmpeg", "-i", rootPath, "-acodec", "pcm_s16le", "-ac", "1", "-ar", "16000", filesDirPath + ".wav"};
    }

    /**
     * 开始压缩
     *
     * @param strArr         ffmpeg指令，每个参数一项（路径中可含空格）
     * @param finishCallback 完成回调
     */
    public void start(String[] strArr, hd finishCallback) {

        // Shown before the command starts because every terminal callback below dismisses it.
        LoadingDialogUtil.getInstance(context).show();
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(strArr)
                .subscribe(new RxFFmpegSubscriber() {
                               @Override
                               public void onFinish() {
                                   LoadingDialogUtil.getInstance(context).dismiss();
                                   // Only the success path reaches the caller; on cancel or error
                                   // finishCallback is never invoked, so callers must not wait on
                                   // it for cleanup.
                                   finishCallback.ok();
                               }

                               @Override
                               public void onCancel() {
                                   LoadingDialogUtil.getInstance(context).dismiss();
                                   new ToastUtil(context).getToast(false, "已取消").show();
                               }

                               @Override
                               public void onProgress(int progress, long progressTime) {
                               }

                               @Override
                               public void onError(String message) {
                                   LoadingDialogUtil.getInstance(context).dismiss();
                                   new ToastUtil(context).getToast(false, "音频压缩失败").show();
                               }
                           }
                );
    }

    /**
     * 停止压缩
     */
    public void stop() {
        // This object keeps no handle to its own run; the call goes to the same shared instance
        // that start subscribed through.
        RxFFmpegInvoke.getInstance().exit();
    }



    /**
     * Callback that start calls once the ffmpeg command reports finish.
     */
    public interface hd {
        void ok();
    }

}
