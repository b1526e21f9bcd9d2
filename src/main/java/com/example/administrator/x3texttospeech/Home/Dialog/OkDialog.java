/*
 * Centred confirmation dialog that shows the given title and calls hd.hdff only when okText is
 * tapped. noText just dismisses. Both buttons close the dialog, and on confirm the listener runs
 * before dismiss.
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

import com.example.administrator.x3texttospeech.R;

public class OkDialog extends Dialog {

    private String title;
    private hd okListener;


    public OkDialog(@NonNull Context context, String title, hd okListener) {
        super(context, R.style.HomeDialog);
        this.title = title;
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_ok);


        TextView titleText = findViewById(R.id.titleText);
        // The title is set as passed; TextView treats a null as empty text.
        titleText.setText(title);

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback comes first, so the dialog is still showing while hdff runs.
                okListener.hdff();
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        // Centres the dialog at full width with wrapped height once shown, clearing the decor
        // view's padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Called when the user confirms.
     */
    public interface hd {
        void hdff();
    }

}
