/*
 * A bottom sheet listing share targets. Each target button reports a SHARE_MEDIA constant from the
 * Umeng social SDK to the callback, always with the string "1" as the second argument. The
 * three-argument constructor can set a flag that hides the QZONE and WEIXIN_CIRCLE buttons in
 * onCreate. The target buttons leave the dialog open; only endView closes it, unless the caller
 * does.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.x3texttospeech.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {

    private hd listener;
    /**
     * When true, onCreate hides two of the targets. It stays false when the two-argument
     * constructor is used.
     */
    private boolean judge = false;

    public ShareDialog(@NonNull Context context, hd listener) {
        super(context,com.example.administrator.x3texttospeech.R.style.HomeDialog);
        this.listener = listener;
    }

    public ShareDialog(@NonNull Context context, boolean judge, hd listener) {
        super(context,com.example.administrator.x3texttospeech.R.style.HomeDialog);
        this.judge = judge;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_share);

        // The hidden views still get click listeners below, but GONE views cannot be tapped, so
        // only the QQ and WEIXIN targets and endView stay reachable.
        if (judge){
            findViewById(R.id.kjView).setVisibility(View.GONE);
            findViewById(R.id.puqView).setVisibility(View.GONE);
        }

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Unlike endView, the share buttons do not dismiss the dialog; closing after a share is up
        // to the callback.
        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(SHARE_MEDIA.QQ,"1");
            }
        });

        findViewById(R.id.kjView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(SHARE_MEDIA.QZONE,"1");
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(SHARE_MEDIA.WEIXIN,"1");
            }
        });

        findViewById(R.id.puqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hdff(SHARE_MEDIA.WEIXIN_CIRCLE,"1");
            }
        });

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Applied after super.show(): pinned to the bottom, full width, wrap-content height, with
        // decor padding removed so it reaches the screen edges.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    public interface hd{
        /**
         * Every button in this dialog passes "1" as the second argument.
         */
        void hdff(SHARE_MEDIA share_media,String audioUrl);
    }

}
