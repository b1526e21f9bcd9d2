/*
 * Downloads one file over HTTP and writes it to a given path off the caller's thread. download
 * calls onStartDownload at once on the caller's thread, then subscribes an Observable on the io
 * scheduler whose body runs writeFile. writeFile streams the response in 8 KB chunks and reports
 * whole-percent progress; the Observable then calls onFinishDownload before handing the file to
 * the caller's Subscriber. An IOException is passed to onFail and then to the Subscriber's
 * onError.
 */
package com.example.administrator.x3texttospeech.Util.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * GETs baseUrl + a relative path with HttpURLConnection on an Rx io thread, streams the body into a
 * file and reports to the JsDownloadListener. The caller's Subscriber gets onNext(the file) and
 * onCompleted once the file is fully written, or onError.
 */
public class DownloadUtils {

    /**
     * Joined to the relative path by plain string concatenation, so it must end with its slash for
     * the URL to come out right.
     */
    private String baseUrl;
    private JsDownloadListener listener;

    /**
     * @param baseUrl 形如 "http://host/"
     */
    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * @param url      host之后的路径
     * @param filePath 保存的绝对路径
     */
    public void download(final String url, final String filePath, Subscriber subscriber) {
        listener.onStartDownload();
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> s) {
                try {
                    // On success the listener hears onFinishDownload before the Subscriber
                    // receives the file, both on the io thread.
                    File file = writeFile(baseUrl + url, filePath);
                    listener.onFinishDownload();
                    s.onNext(file);
                    s.onCompleted();
                } catch (IOException e) {
                    listener.onFail(e.toString());
                    s.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    private File writeFile(String fileUrl, String filePath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + fileUrl);
            }
            // getContentLength returns -1 when the server sends no length; total is then not
            // positive, so no percentages are reported and only the final 100 arrives.
            long total = connection.getContentLength();
            File file = new File(filePath);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // Example: total 2000000 and done 1000000 give 50; the long arithmetic
                        // keeps done * 100 from overflowing on large files. Several chunks can
                        // yield the same percent, so last suppresses repeats, and 100 is held back
                        // here so it is reported once, after both streams are closed.
                        int progress = (int) (done * 100 / total);
                        if (progress != last && progress < 100) {
                            last = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onProgress(100);
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
