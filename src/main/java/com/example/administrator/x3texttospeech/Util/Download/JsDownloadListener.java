package com.example.administrator.x3texttospeech.Util.Download;

/**
 * What DownloadUtils reports while it downloads.
 */
public interface JsDownloadListener {

    /**
     * 开始下载（在调用download的线程上，立即回调）
     */
    void onStartDownload();

    /**
     * 下载进度 0-100（后台线程），完成时一定回调100
     */
    void onProgress(int progress);

    /**
     * 文件已完整写入（后台线程）
     */
    void onFinishDownload();

    void onFail(String errorInfo);
}
