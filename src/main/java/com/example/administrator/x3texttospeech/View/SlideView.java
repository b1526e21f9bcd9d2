/*
 * A toggle switch drawn as a rounded track with a white circular thumb, where leftOffset is the
 * thumb's shift from its leftmost spot. onMeasure must run before drawing or touch handling,
 * because it sets mRadius, the track rectangle and mMaxWidth, which every later step reads.
 * Dragging moves the thumb, kept between mMinWidth and mMaxWidth, and blends the track colour by
 * drag fraction. On release, the thumb centre decides the new state, the listener hears of a
 * change, and an animator slides the thumb to its end while fading the colour.
 */
package com.example.administrator.x3texttospeech.View;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideView extends View {
    private Paint bgPaint;
    public static final int OPEN_PAINT_COLOR = Color.rgb(43, 119, 255);
    public static final int CLOSE_PAINT_COLOR = 0x667F7F7F;//灰色
    private int openColor = OPEN_PAINT_COLOR;
    private int closeColor = CLOSE_PAINT_COLOR;
    private Paint circlePaint;
    private int mRadius;
    /**
     * mMinWidth and mMaxWidth are the lower and upper limits for leftOffset in pixels, not widths;
     * mMaxWidth is set in initDefaultSize.
     */
    private float mMinWidth = 0;
    private float mMaxWidth = 0;
    private int leftOffset = 0;
    /**
     * Gap in pixels kept between the thumb and each edge of the track.
     */
    private int intervalWidth = dip2px(2);

    RectF bgRectf = new RectF();
    RectF pointRectF = new RectF();

    private OnCheckedChangedListener onCheckedChangedListener;
    private boolean checked = false;
    private boolean isScroll = false;
    private float clickLeftOffset = 0f;

    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the state at once but positions the thumb in a posted Runnable, so getWidth() has a
     * value once layout is done; it never notifies the listener.
     */
    public void setChecked(final boolean checked) {
        this.checked = checked;
        post(new Runnable() {
            @Override
            public void run() {
                if (checked) {
                    // Example: 120x50 px view with a 4 px gap gives mRadius 21, so leftOffset =
                    // 120 - 25*2 = 70, the same value as mMaxWidth.
                    leftOffset = getWidth() - (mRadius + intervalWidth) * 2;
                } else {
                    leftOffset = 0;
                }
                // Rebuilding the paints resets the track colour to match the new state.
                init();
                invalidate();
            }
        });
    }


    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        if (checked) {
            bgPaint.setColor(OPEN_PAINT_COLOR);
        } else {
            bgPaint.setColor(CLOSE_PAINT_COLOR);
        }

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setColor(Color.WHITE);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        drawBg(canvas);
        drawPoint(canvas);
    }

    private void drawBg(Canvas canvas) {
        // The corner radius is a fixed 15dp whatever the measured height.
        canvas.drawRoundRect(bgRectf, dip2px(15), dip2px(15), bgPaint);
    }

    private void drawPoint(Canvas canvas) {
        // The thumb is a square of side 2*mRadius, inset by intervalWidth, shifted right by
        // leftOffset.
        pointRectF.set(intervalWidth + leftOffset, intervalWidth, intervalWidth + mRadius * 2 + leftOffset, mRadius * 2 + intervalWidth);
        canvas.drawOval(pointRectF, circlePaint);
    }

    private int dip2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 1.5 gives 3.5,
        // which becomes 3.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMeasuredSize(widthMeasureSpec, 60), getMeasuredSize(heightMeasureSpec, 25));
        initDefaultSize();
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the default at the available size (100 px
     * available, 120 px default gives 100), and other modes use the default.
     */
    private int getMeasuredSize(int specSize, int defaultDpSize) {
        int mode = MeasureSpec.getMode(specSize);
        int size = MeasureSpec.getSize(specSize);
        int defaultSize = dip2px(defaultDpSize);
        switch (mode) {
            case MeasureSpec.EXACTLY://match_parent模式
                return size;
            case MeasureSpec.AT_MOST://wrap_content模式
                return Math.min(size, defaultSize);
            case MeasureSpec.UNSPECIFIED:
            default:
                return defaultSize;
        }
    }

    private void initDefaultSize() {
        // Sized so the thumb fills the height less one gap at top and bottom.
        mRadius = getMeasuredHeight() / 2 - intervalWidth;

        bgRectf.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The largest leftOffset that still leaves one gap at the right edge.
        mMaxWidth = bgRectf.right - intervalWidth * 2 - mRadius * 2;
    }

    private float preX;
    private float preLeftOffSet;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = event.getRawX();
                // Recovers the thumb's current offset from the rectangle last drawn.
                preLeftOffSet = pointRectF.left - intervalWidth;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float disMove = moveX - preX;
                // A 5 px dead zone keeps taps from moving the thumb; distance is measured from the
                // down position, not from the previous move.
                if (Math.abs(disMove) > 5) {
                    leftOffset = (int) (preLeftOffSet + disMove);
                    leftOffset = fixLeftOffset(leftOffset);
                    invalidate();
                }
                if (Math.abs(disMove) > 5) {
                    // Example: offset 35 with mMaxWidth 70 gives 0.5, a colour halfway from grey
                    // to blue, whatever the starting state.
                    float fraction = leftOffset * 1.0f / mMaxWidth;
                    changeBgColor(fraction, CLOSE_PAINT_COLOR, OPEN_PAINT_COLOR);
                }
                break;
            case MotionEvent.ACTION_UP:
                int centerX = (int) pointRectF.centerX();
                // changeState receives the current state and stores its opposite, so the state
                // flips only when the thumb centre has crossed the track midpoint.
                if (centerX >= bgRectf.right / 2 && !checked) {
                    changeState(checked);
                } else if (centerX < bgRectf.right / 2 && checked) {
                    changeState(checked);
                }
                // Runs on every release, including taps, so the thumb always settles at an end.
                releaseShowAnim();
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
        // view.
        return true;
    }

    private int fixLeftOffset(int leftOffset) {
        leftOffset = leftOffset > mMaxWidth ? (int) mMaxWidth : leftOffset;
        leftOffset = leftOffset < mMinWidth ? (int) mMinWidth : leftOffset;
        return leftOffset;
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener onCheckedChangedListener) {
        this.onCheckedChangedListener = onCheckedChangedListener;
    }

    private void changeState(boolean checked) {
        this.checked = !checked;
        if (onCheckedChangedListener != null) {
            onCheckedChangedListener.onCheckedChange(this.checked);
        }
    }

    private void releaseShowAnim() {//松手后让圆点滑到最终位置，同时渐变背景色
        // Animates from the thumb's current offset to the end matching the state after release.
        ValueAnimator moveAnim = ValueAnimator.ofFloat(pointRectF.left - intervalWidth, checked ? mMaxWidth : mMinWidth);
        moveAnim.setDuration(400);
        moveAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        moveAnim.start();
        // Captured so the fade starts from whatever colour the drag left.
        final int fromColor = bgPaint.getColor();
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedValue = (float) animation.getAnimatedValue();
                float fraction = animation.getAnimatedFraction();
                leftOffset = (int) animatedValue;

                if (checked) {
                    changeBgColor(fraction, fromColor, openColor);
                    System.out.println("checked-------------------------------------------true");
                } else {
                    changeBgColor(fraction, fromColor, closeColor);
                    System.out.println("checked-------------------------------------------false");
                }
                invalidate();
            }
        });
    }

    private void changeBgColor(float fraction, int startColor, int endColor) {
        // Blends each ARGB channel, alpha included, so the translucent grey also turns opaque.
        int color = (int) argbEvaluator.evaluate(fraction, startColor, endColor);
        bgPaint.setColor(color);
    }

    public interface OnCheckedChangedListener {
        void onCheckedChange(boolean isChecked);
    }
}
