// Stand-in for the audioclip library: a FrameLayout that draws the sound's waveform with the clip range and the play position, and two draggable handles for the clip start and end, all in whole seconds.
package com.luowei.audioclip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.luowei.audioclip.soundfile.SoundFile;

public class ClipsFrameLayout extends FrameLayout {

    private static final int BARS = 100;

    private final Paint paint = new Paint();
    private final int handleWidth;
    private final View startHandle;
    private final View endHandle;
    private View.OnTouchListener startClipsTouchListener;
    /**
     * Peak of each slice of the sound, 0..1.
     */
    private float[] peaks = new float[0];
    private int maxProgress;
    private int progress;
    private int startClips;
    private int endClips;

    public ClipsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        handleWidth = (int) (12 * getResources().getDisplayMetrics().density);
        startHandle = addHandle(context);
        endHandle = addHandle(context);
        startHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                startClips = Math.min(secondsAt(event), endClips);
                placeHandles();
                if (startClipsTouchListener != null) {
                    startClipsTouchListener.onTouch(v, event);
                }
                return true;
            }
        });
        endHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                endClips = Math.max(secondsAt(event), startClips);
                placeHandles();
                return true;
            }
        });
    }

    private View addHandle(Context context) {
        View handle = new View(context);
        handle.setBackgroundColor(0xFF3F8CFF);
        addView(handle, new LayoutParams(handleWidth, LayoutParams.MATCH_PARENT));
        return handle;
    }

    public int getStartClips() {
        return startClips;
    }

    public int getEndClips() {
        return endClips;
    }

    /**
     * Sets the length in seconds; the end handle moves to it.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        endClips = maxProgress;
        startClips = Math.min(startClips, maxProgress);
        progress = Math.min(progress, maxProgress);
        placeHandles();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Also told of every touch on the start handle, after the handle has moved.
     */
    public void setStartClipsTouchListener(View.OnTouchListener listener) {
        startClipsTouchListener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        short[] samples = soundFile.getSamples();
        peaks = new float[BARS];
        for (int i = 0; i < samples.length; i++) {
            int bar = (int) ((long) i * BARS / samples.length);
            peaks[bar] = Math.max(peaks[bar], Math.abs(samples[i]) / 32768f);
        }
        invalidate();
    }

    /**
     * The second under the finger, from its place on the screen.
     */
    private int secondsAt(MotionEvent event) {
        int width = getWidth() - handleWidth;
        if (width <= 0) {
            return 0;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = event.getRawX() - location[0] - handleWidth / 2f;
        int seconds = Math.round(x * maxProgress / width);
        return Math.max(0, Math.min(maxProgress, seconds));
    }

    /**
     * Left edge of the handle standing at that second.
     */
    private float xOf(int seconds) {
        return maxProgress == 0 ? 0 : (float) seconds * (getWidth() - handleWidth) / maxProgress;
    }

    private void placeHandles() {
        startHandle.setTranslationX(xOf(startClips));
        endHandle.setTranslationX(xOf(endClips));
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeHandles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - handleWidth;
        float height = getHeight();
        float half = handleWidth / 2f;
        paint.setColor(0x333F8CFF);
        canvas.drawRect(xOf(startClips) + half, 0, xOf(endClips) + half, height, paint);
        paint.setColor(0xFF999999);
        for (int i = 0; i < peaks.length; i++) {
            float bar = Math.max(2, peaks[i] * height);
            float left = half + i * width / peaks.length;
            canvas.drawRect(left, (height - bar) / 2, left + width / peaks.length - 1, (height + bar) / 2, paint);
        }
        paint.setColor(0xFFFF4040);
        float x = xOf(progress) + half;
        canvas.drawRect(x - 1, 0, x + 1, height, paint);
    }
}
