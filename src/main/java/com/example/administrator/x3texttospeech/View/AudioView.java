/*
 * Draws one vertical line per byte of the latest array, spaced evenly across the width and
 * mirrored above and below the middle line, with a length proportional to the byte's magnitude.
 */
package com.example.administrator.x3texttospeech.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the recorder's live FFT bytes as vertical bars mirrored around the middle line.
 */
public class AudioView extends View {

    private byte[] waveData;
    private Paint paint = new Paint();

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(0xff3e9bff);
        paint.setStrokeWidth(3);
    }

    /**
     * 录音的频谱数据（主线程）
     */
    public void setWaveData(byte[] data) {
        waveData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveData == null || waveData.length == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float step = (float) getWidth() / waveData.length;
        for (int i = 0; i < waveData.length; i++) {
            // Example: height 200 gives centerY 100; a byte of -64 gives h 50, a line from y 50 to
            // y 150, and -128 spans the full height.
            float h = Math.abs(waveData[i]) / 128f * centerY;
            float x = i * step + step / 2;
            canvas.drawLine(x, centerY - h, x, centerY + h, paint);
        }
    }
}
