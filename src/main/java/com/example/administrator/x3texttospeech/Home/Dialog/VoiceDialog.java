/*
 * A dialog anchored to the bottom of the screen, with a seek bar from 0 to 100 that lets the user
 * pick a value and hand it back through the two-method callback interface declared at the end. The
 * constructors store the callback and, optionally, a starting value. onCreate puts that value on
 * the bar and keeps the field in step with every move. It also wires three image buttons: one
 * dismisses, one reports the value through ok and then dismisses, and one reports it through play
 * while the dialog stays open. show() restyles the window after the base show so the dialog spans
 * the full width along the bottom.
 */
package com.example.administrator.x3texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.example.administrator.x3texttospeech.R;

public class VoiceDialog extends Dialog {

    private SeekBar timeline;
    private hd listener;
    /**
     * The value the bar shows. It starts at 0 with the two-argument constructor, and setProgress
     * clamps anything outside 0–100 to the bar's range.
     */
    private int SpeedOfProgress;

    public VoiceDialog(@NonNull Context context, hd listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    public VoiceDialog(@NonNull Context context, hd listener, int SpeedOfProgress) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
        this.SpeedOfProgress = SpeedOfProgress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_voice);

        timeline = (SeekBar) findViewById(R.id.timeline);
        timeline.setMax(100);
        timeline.setProgress(SpeedOfProgress);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updated for drags and programmatic changes alike, since fromUser is ignored, so
                // ok and play always pass what the bar currently shows.
                SpeedOfProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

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
                listener.ok(SpeedOfProgress);
                dismiss();
            }
        });

        findViewById(R.id.voiceImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.play(SpeedOfProgress);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The edited attributes take effect only when written back by setAttributes. Zeroing the
        // decor view's padding lets MATCH_PARENT reach the screen edges instead of stopping at the
        // background's inset.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Implemented by the caller: ok receives the value when the user confirms, and play receives
     * it each time the preview button is tapped, which may happen many times before ok.
     */
    public interface hd {
        void ok(int SpeedOfProgress);

        void play(int SpeedOfProgress);
    }
}
