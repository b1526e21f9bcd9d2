/*
 * Shares a web link through the Umeng share API. For the WEIXIN and QQ platforms it instead
 * downloads the linked file to external storage and hands it to ShareFileUtils. Callers set the
 * url, title, thumbnail and description through the setters and then call Share with a platform;
 * Share stops with a toast if any of the four is still null. The download route splits the url
 * into a base address and a relative path for DownloadUtils, and shows a shared loading dialog
 * until the download completes or fails. Web share results go through one listener built in the
 * constructor.
 */
package com.example.administrator.x3texttospeech.Util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.example.administrator.x3texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.x3texttospeech.Util.Download.JsDownloadListener;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * 概述：
 * 功能：友盟分享工具类
 */
public class UmengShareUtil {

    private Activity activity;
    private UMShareListener mUMShareListener;
    private String url, Title, Description;
    /**
     * Resource id passed to UMImage as the thumbnail of a web share.
     */
    private Integer Thumb;

    /**
     * 构造方法
     */
    public UmengShareUtil(Activity activity) {
        this.activity = activity;
        // One listener instance is reused for every web share this object starts.
        mUMShareListener = new UMShareListener() {

            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */

            @Override
            public void onResult(SHARE_MEDIA platform) {
                new ToastUtil(activity).getToast(false, "分享成功").show();

            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Failures are only logged; the user sees no toast for them.
                Logger.e("分享异常"+t.getMessage());
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                new ToastUtil(activity).getToast(false, "分享取消").show();

            }
        };
    }

    /**
     * 设置分享地址
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置分享标题
     */
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * 设置分享缩略图
     */
    public Integer getThumb() {
        return Thumb;
    }

    public void setThumb(Integer thumb) {
        Thumb = thumb;
    }

    /**
     * 设置描述
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void Share(SHARE_MEDIA share_media) {
        if (url == null || Title == null || Thumb == null || Description == null) {
            new ToastUtil(activity).getToast(false, "参数不齐").show();
            return;
        }

        //分享给微信或QQ：先下载文件再分享
        if ((share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.QQ)) && url.indexOf("a.app.qq.com") == -1) {
            Download(share_media);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(Title);
            web.setThumb(new UMImage(activity, Thumb));
            web.setDescription(Description);
            new ShareAction(activity)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(mUMShareListener)
                    .share();
        }
    }

    public void Download(SHARE_MEDIA share_media) {
        // Splitting on "//" must give exactly scheme and rest. A url without "//", or with a
        // second "//" later on, makes the method return silently, with no dialog and no toast.
        List<String> strings = Arrays.asList(url.split("//"));
        if (strings == null || strings.size() != 2)
            return;

        // The rest needs at least a host and a file name.
        List<String> strings2 = Arrays.asList(strings.get(1).split("/"));
        if (strings2 == null || strings2.size() < 2)
            return;

        String fileUrl = strings.get(0) + "//" + strings2.get(0) + "/";//得到要下载的根地址
        String fileName2 = strings2.get(strings2.size() - 1);//得到要下载的文件名

        // The extension is taken from the last dot anywhere in the url, and the saved file is
        // named after the share title, so title T with f.mp3 is saved as T.mp3.
        String tail = url.substring(url.lastIndexOf("."));//得到要下载的文件后缀
        String fileName = Title + tail; //保存时候的文件名

        String fileUrl2 = "";//根地址与文件名之间的路径
        // Joins the middle segments, each followed by a slash, so the example gives "a/b/"; the
        // path is empty when the file sits directly under the host.
        for (int i = 1; i < strings2.size() - 1; i++) {
            fileUrl2 = fileUrl2 + strings2.get(i) + "/";
        }


        final String path = getSDPath();
        // Without mounted external storage the share is dropped silently.
        if (path == null)
            return;

        LoadingDialogUtil.getInstance(activity).show();
        // This listener ignores every event; completion and failure are handled by the Subscriber
        // passed to download below.
        DownloadUtils downloadUtils = new DownloadUtils(fileUrl, new JsDownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinishDownload() {

            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
        downloadUtils.download(fileUrl2 + fileName2, path + "/" + fileName, new Subscriber() {

            @Override
            public void onCompleted() {
                LoadingDialogUtil.getInstance(activity).dismiss();
                // The target app is chosen by package name: WEIXIN maps to one package, and any
                // other platform, here only QQ, maps to the other.
                ShareFileUtils.shareFile(activity, path + "/" + fileName, share_media.equals(SHARE_MEDIA.WEIXIN) ? "com.tencent.mm" : "com.tencent.mobileqq");
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.getInstance(activity).dismiss();
                // Only the toast is posted to the UI thread; the dismiss above runs on whichever
                // thread delivers the error.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ToastUtil(activity).getToast(false, "分享失败").show();
                    }
                });
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Returns the external storage root as a string, or null when storage is not in the mounted
     * state.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return null;
        }
    }
}
