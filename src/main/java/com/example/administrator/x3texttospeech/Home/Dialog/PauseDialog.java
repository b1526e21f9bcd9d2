/*
 * Bottom sheet for choosing between two pause markers and returning the chosen marker string to an
 * hd listener on confirm. The choice lives in durationLabel, which starts as the shorter marker
 * and is overwritten by taps on time5Text or tine10Text. Each tap also enlarges and darkens the
 * tapped option and shrinks and greys the other. okImg sends the current label and dismisses;
 * noImg dismisses without calling back.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.R;

public class PauseDialog extends Dialog {


    /**
     * Value sent on confirm. It starts as the time5Text marker, so confirming without tapping
     * either option returns "[0.5秒]".
     */
    private String durationLabel = "[0.5秒]";

    private Context context;

    private TextView time5Text;
    private TextView tine10Text;

    private hd pauseSelectListener;

    public PauseDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.pauseSelectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_pause);


        time5Text = findViewById(R.id.time5Text);
        tine10Text = findViewById(R.id.tine10Text);

        time5Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durationLabel = "[0.5秒]";
                // Selected style is 18sp in dark grey and the other option gets 14sp in light
                // grey, so after any tap exactly one option looks selected.
                time5Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                time5Text.setTextColor(Color.parseColor("#FF333333"));
                tine10Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tine10Text.setTextColor(Color.parseColor("#FF999999"));
            }
        });

        tine10Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the label before restyling. A later tap on time5Text restores
                // "[0.5秒]", so the last tap wins.
                durationLabel = "[1秒]";
                tine10Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tine10Text.setTextColor(Color.parseColor("#FF333333"));
                time5Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                time5Text.setTextColor(Color.parseColor("#FF999999"));
            }
        });


        findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bracketed label string itself is passed, so the listener receives "[0.5秒]"
                // or "[1秒]" rather than a number.
                pauseSelectListener.hd(durationLabel);
                dismiss();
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
     * Receives the pause marker chosen by the user.
     */
    public interface hd {
        void hd(String label);
    }


}
