/*
 * A three-way choice in a centred, full-width window. yesText calls the callback's ok(), noText
 * calls no(), and qxText closes without calling either. Every button closes the dialog after its
 * callback, so the caller learns of a cancel only from the absence of a call.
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

public class SaveDraftDialog extends Dialog {

    /**
     * Used only inside the yes and no click handlers, so a null listener would fail only when one
     * of those is tapped.
     */
    private hd listener;

    public SaveDraftDialog(@NonNull Context context, hd listener) {
        super(context,com.example.administrator.x3texttospeech.R.style.HomeDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.administrator.x3texttospeech.R.layout.home_dialog_savedraft);

        findViewById(com.example.administrator.x3texttospeech.R.id.yesText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then the dialog closes, so ok() runs while the dialog
                // is still showing.
                listener.ok();
                dismiss();
            }
        });
        findViewById(com.example.administrator.x3texttospeech.R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.no();
                dismiss();
            }
        });
        // A third exit that reports nothing to the listener, just as a back press does on a
        // cancelable dialog.
        findViewById(com.example.administrator.x3texttospeech.R.id.qxText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so the window exists: centred, full width, height wrapping
        // content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding lets the MATCH_PARENT width span the whole screen.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    public interface hd{
        void ok();
        void no();
    }

}
