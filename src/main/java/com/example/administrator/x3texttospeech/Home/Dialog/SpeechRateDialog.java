/*
 * A bottom sheet with five speech-rate choices mapped to -500, -250, 0, 250 and 500. Each cimgs
 * view is a tap target; tapping one stores the matching value in num and shows only the imgs
 * marker at the same index. The confirm image reports num to the callback and closes, while cancel
 * closes without reporting. The optional start value selects the initial marker when it equals one
 * of the five steps.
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

public class SpeechRateDialog extends Dialog {

    private hd listener;
    /**
     * Starts at 0 or at the constructor value; after any tap it holds one of the values in nums.
     */
    private int num = 0; //-500到500
    /**
     * Index i of imgs, cimgs and nums describes the same step, so the three arrays must keep the
     * same order and length.
     */
    private ImageView[] imgs = new ImageView[5];
    private ImageView[] cimgs = new ImageView[5];
    private int[] nums = new int[]{-500,-250,0,250,500};

    public SpeechRateDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    public SpeechRateDialog(@NonNull Context context, hd listener, int n) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        this.num = n;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_speechrate);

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
                // Matches by view id, so with distinct ids exactly one index matches and a single
                // marker ends up visible.
                for (int i = 0; i < 5; i++) {
                    if (cimgs[i].getId() == v.getId()){
                        num = nums[i];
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
                // Reports num even when nothing was tapped, so the start value comes back
                // unchanged.
                listener.getNum(num);
                dismiss();
            }
        });

        // A start value that is not a step, such as 100, matches nothing, so no marker is shown
        // and num stays 100 until a tap.
        for (int i = 0; i < nums.length; i++) {
            if (nums[i]==num){
                style(i);
            }
        }

    }

    /**
     * Hides all five markers, then shows the one at n; n must be in the range 0 to 4.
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
        // After super.show(): bottom-aligned, full width, wrap-content height.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(layoutParams);
    }

    public interface hd{
        void getNum(int num);
    }

}
