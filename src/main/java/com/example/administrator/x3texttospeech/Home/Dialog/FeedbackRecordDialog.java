/*
 * Shows one feedback record in a modal dialog: the text the user sent, the reply and the reply
 * time, all read from the ReplyBean given at construction, with okText dismissing it. The views
 * are filled in onCreate, which the platform runs on the first show(), and show() then widens the
 * window to the full screen width.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Bean.ReplyBean;
import com.example.administrator.x3texttospeech.R;

/**
 * Built by FeedbackRecordActivity with the user_feedback/reply result: shows the user's feedback,
 * the reply (解决方案) and when it was given; okText closes it.
 */
public class FeedbackRecordDialog extends Dialog {

    /**
     * Read only in onCreate, so it must be non-null by the first show() or the getter calls there
     * throw a NullPointerException.
     */
    private ReplyBean bean;

    public FeedbackRecordDialog(@NonNull Context context, ReplyBean bean) {
        super(context, R.style.HomeDialog);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_feedback_record);

        TextView contentText = findViewById(R.id.contentText);
        TextView replyText = findViewById(R.id.replyText);
        TextView timeText = findViewById(R.id.timeText);
        contentText.setText(bean.getContent());
        replyText.setText(bean.getReplyContent());
        timeText.setText(bean.getReplyTime());

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), once the window exists; zeroing the decor
        // view's padding lets MATCH_PARENT reach both screen edges instead of stopping at any
        // padding the dialog style puts around the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
