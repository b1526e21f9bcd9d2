/*
 * A bottom sheet that edits three voice settings at once. Volume is set on a 0–100 seek bar, pitch
 * on a 0–1000 seek bar shifted by 500 to cover -500 to 500, and speech rate as one of five tapped
 * steps. The constructor stores the starting values, onCreate loads them into the controls, and
 * the confirm image reports all three to the callback in volume, rate, pitch order. Cancel closes
 * without reporting.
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
import android.widget.SeekBar;

import com.example.administrator.x3texttospeech.R;

public class ToneOfVoiceSpeedDialog extends Dialog {

    private hd listener;
    private ImageView[] imgs = new ImageView[5];
    private ImageView[] cimgs = new ImageView[5];
    private int[] nums = new int[]{-500,-250,0,250,500};
    private SeekBar timeline,timeydline;
    /**
     * These hold the values passed in. Only ispeechRate changes afterwards; volume and pitch are
     * read back from the seek bars on confirm.
     */
    private int ivolume = 50,ispeechRate = 0,ipitchRate = 0;

    public ToneOfVoiceSpeedDialog(@NonNull Context context, hd listener, int volume, int speechRate, int pitchRate) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        ivolume = volume;
        this.ispeechRate = speechRate;
        this.ipitchRate = pitchRate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_tone_of_voice_speed);
        timeline = findViewById(R.id.timeline);
        timeydline = findViewById(R.id.timeydline);

        // The maxima are set before setProgress runs, so a pitch start such as 800 is not clipped
        // to a smaller range first.
        timeline.setMax(100);
        timeydline.setMax(1000);

        imgs[0] = findViewById(R.id.img6);
        imgs[1] = findViewById(R.id.img8);
        imgs[2] = findViewById(R.id.img10);
        imgs[3] = findViewById(R.id.img12);
        imgs[4] = findViewById(R.id.img14);

        cimgs[0] = findViewById(R.id.cimg6);
        cimgs[1] = findViewById(R.id.cimg8);
        cimgs[2] = findViewById(R.id.cimg10);
        cimgs[3] = findViewById(R.id.cimg12);
        cimgs[4] = findViewById(R.id.cimg14);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < 5; i++) {
                    if (cimgs[i].getId() == v.getId()){
                        // Index i of cimgs, imgs and nums must refer to the same step, so the
                        // tapped view maps to its rate and marker.
                        ispeechRate = nums[i];
                        style(i);
                    }
                }
            }
        };

        for (ImageView imageView : cimgs) {
            imageView.setOnClickListener(onClickListener);
        }

        findViewById(R.id.noImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.okImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pitch is shifted back: progress 750 gives 250, and progress 0 gives -500.
                listener.hdff(timeline.getProgress(),ispeechRate,timeydline.getProgress()-500);
                dismiss();
            }
        });

        //初始化设置
        timeline.setProgress(ivolume);
        // Pitch 0 puts the thumb at the midpoint, 500.
        timeydline.setProgress(ipitchRate+500);

        // A start rate that is not a step, such as 100, shows no marker but is reported unchanged
        // unless a step is tapped; break stops at the first match.
        for (int i = 0; i < nums.length; i++) {
            if (ispeechRate == nums[i]){
                ispeechRate = nums[i];
                style(i);
                break;
            }
        }

    }

    /**
     * Hides every marker, then shows the one at n, which must be between 0 and 4.
     */
    private void style(int n){
        for (ImageView imageView : imgs) {
            imageView.setVisibility(View.INVISIBLE);
        }
        imgs[n].setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Applied after super.show(): bottom sheet, full width, wrap-content height.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    //音量，语速，音调
    public interface hd{
        /**
         * Volume ranges from 0 to 100, speech rate is one of nums or the start value, and pitch
         * ranges from -500 to 500.
         */
        void hdff(int volume,int speechRate,int pitchRate);
    }

}
