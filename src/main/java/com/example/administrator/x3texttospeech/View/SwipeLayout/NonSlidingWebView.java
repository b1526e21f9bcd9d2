/*
 * A WebView that replaces the height constraint with a very large AT_MOST bound, so it measures to
 * fit its content rather than the parent's limit, leaving scrolling to an enclosing container.
 */
package com.example.administrator.x3texttospeech.View.SwipeLayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NonSlidingWebView extends WebView {
    @SuppressLint("NewApi")
    public NonSlidingWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NonSlidingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NonSlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSlidingWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度几乎不受限制，让内容全部展开，不在内部滑动
        int measureSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
        // Only the height spec is changed; the width spec from the parent passes through as given.
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
