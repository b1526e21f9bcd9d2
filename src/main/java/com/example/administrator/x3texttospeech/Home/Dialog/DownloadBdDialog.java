/*
 * Bottom sheet that shows a saved file's path, copies that path to the clipboard on request, and
 * opens it in LocalFileActivity. The path given to the constructor is used in three places: it is
 * displayed after a fixed prefix, used as the clip text, and checked on disk before navigation.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.io.File;

public class DownloadBdDialog extends Dialog {

    private Context context;
    private String path;

    public DownloadBdDialog(@NonNull Context context, String path) {
        super(context, R.style.HomeDialog);
        this.context = context;
        // Used unchanged for display, copying and navigation.
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_download);


        TextView ljText = findViewById(R.id.ljText);
        ljText.setText("路径：" + path);

        findViewById(R.id.fzljText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                // Creates a plain-text clip labelled "Label" holding the raw path without the
                // display prefix. It then replaces the current primary clip.
                ClipData mClipData = ClipData.newPlainText("Label", path);
                cmb.setPrimaryClip(mClipData);

                // A toast confirms each copy, and the dialog stays open afterwards.
                new ToastUtil(context).getToast(false, "复制成功").show();
            }
        });

        findViewById(R.id.wzText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss, so the sheet is still showing when the user returns from
                // LocalFileActivity.
                openAssignFolder(path);
            }
        });
    }


    @Override
    public void show() {
        // Docks the dialog to the bottom at full width with wrapped height and no decor padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Returns silently when nothing exists at the path, so a wzText tap does nothing for a missing
     * file or folder. Otherwise the path is handed to LocalFileActivity.
     */
    private void openAssignFolder(String path) {
        File file = new File(path);
        if (null == file || !file.exists()) {
            return;
        }

        LocalFileActivity.startLocalFileActivity(context, path);
    }

}
