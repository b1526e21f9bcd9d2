/*
 * Bottom sheet for choosing between two payment options and confirming. The choice is held in the
 * boolean judge and sent to hd.hdff when zfText is tapped. Tapping zfbView or wxView sets judge to
 * true or false and calls style() to swap the check and uncheck images between zfbImg and wxImg.
 * endView dismisses without a callback; zfText reports the choice and then dismisses.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.x3texttospeech.R;

public class PaymentDialog extends Dialog {

    /**
     * Starts true, so confirming without tapping either option reports the zfbView choice.
     */
    private boolean judge = true;

    private hd paymentListener;

    private ImageView zfbImg;
    private ImageView wxImg;


    public PaymentDialog(@NonNull Context context, hd paymentListener) {
        super(context, R.style.HomeDialog);
        this.paymentListener = paymentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_payment);


        zfbImg = findViewById(R.id.zfbImg);
        wxImg = findViewById(R.id.wxImg);


        findViewById(R.id.zfbView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge = true;
                // style() reads judge, so it has to run after the assignment for the images to
                // match the new choice.
                style();
            }
        });

        findViewById(R.id.wxView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge = false;
                style();
            }
        });

        findViewById(R.id.endView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.zfText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current judge before dismiss; the listener gets true for zfbView and
                // false for wxView.
                paymentListener.hdff(judge);
                dismiss();
            }
        });


    }

    /**
     * With judge true, zfbImg gets home_check and wxImg gets home_uncheck; false gives the
     * reverse. After each call exactly one image is checked.
     */
    private void style() {
        if (judge) {
            zfbImg.setImageResource(R.mipmap.home_check);
            wxImg.setImageResource(R.mipmap.home_uncheck);
        } else {
            zfbImg.setImageResource(R.mipmap.home_uncheck);
            wxImg.setImageResource(R.mipmap.home_check);
        }
    }

    @Override
    public void show() {
        // Docks the dialog to the bottom at full width with wrapped height, clearing the decor
        // padding.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Receives the chosen payment method: true for zfbView, false for wxView.
     */
    public interface hd {
        void hdff(boolean judge);
    }
}
