/*
 * Bottom sheet offering six export targets; tapping a target reports a fixed code from 1 to 6 to
 * the hd listener. The codes follow the views qqView, wxView, qrView, linkView, yxView and bdView
 * in that order. Only endView dismisses the dialog, so it stays open after a choice unless the
 * listener closes it.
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

public class ExportDialog extends Dialog {

    private Context context;


    /**
     * Receives every target tap, including repeated taps on the same view.
     */
    private hd exportTypeListener;


    public ExportDialog(@NonNull Context context, hd exportTypeListener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.exportTypeListener = exportTypeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_export);


        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Code 1. The mapping from views to codes lives only in these listeners, so callers that
        // switch on the int depend on this order.
        findViewById(R.id.qqView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(1);
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(2);
            }
        });

        findViewById(R.id.qrView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(3);
            }
        });

        findViewById(R.id.linkView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(4);
            }
        });

        findViewById(R.id.yxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(5);
            }
        });


        // Code 6 is the highest; no view in this dialog sends 0 or a value above 6.
        findViewById(R.id.bdView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportTypeListener.hdff(6);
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
     * Receives the chosen export target (1 to 6, in the order of the dialog's options).
     */
    public interface hd {
        void hdff(int type);
    }


}
