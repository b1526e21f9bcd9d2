package com.example.administrator.x3texttospeech.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.example.administrator.x3texttospeech.R;

/**
 * One modal "loading" spinner for the whole app. It is rebuilt when a different screen asks for it;
 * show and dismiss may be called from any thread and run on the main thread, and dismiss does
 * nothing when nothing is shown.
 */
public class LoadingDialogUtil {

    private static LoadingDialogUtil mLoadingDialogUtil;

    private Context context;
    private Dialog dialog;
    private Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialogUtil(Context context) {
        this.context = context;
    }

    public static synchronized LoadingDialogUtil getInstance(Context context) {
        if (mLoadingDialogUtil == null || mLoadingDialogUtil.context != context) {
            if (mLoadingDialogUtil != null) {
                mLoadingDialogUtil.dismiss();
            }
            mLoadingDialogUtil = new LoadingDialogUtil(context);
        }
        return mLoadingDialogUtil;
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = new Dialog(context, R.style.HomeDialog);
                    dialog.setContentView(new ProgressBar(context));
                    dialog.setCancelable(false);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
