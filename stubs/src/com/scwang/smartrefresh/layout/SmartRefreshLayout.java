// Stand-in for the SmartRefreshLayout library (1.x): a FrameLayout round the list that calls the refresh listener on a pull down when its content is at the top, and the load-more listener on a pull up when it is at the bottom.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private final int touchSlop;
    private float downY;
    private int pull = NONE;
    /**
     * Set while a refresh or load-more runs; cleared by finishRefresh / finishLoadMore after their
     * delay, so a second pull meanwhile starts nothing.
     */
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture: a downward drag past the touch slop while the content cannot scroll up
     * is a pull down, an upward one while it cannot scroll down is a pull up; the listener runs
     * when the finger is lifted. Returns true once a pull is under way, so the list gives up the
     * gesture.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == NONE) {
                    if (dy > touchSlop && onRefreshListener != null && !refreshing && !canScroll(-1)) {
                        pull = PULL_DOWN;
                    } else if (dy < -touchSlop && onLoadMoreListener != null && !loading && !canScroll(1)) {
                        pull = PULL_UP;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull == PULL_DOWN) {
                    refreshing = true;
                    onRefreshListener.onRefresh(this);
                } else if (pull == PULL_UP) {
                    loading = true;
                    onLoadMoreListener.onLoadMore(this);
                }
                pull = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = NONE;
                break;
        }
        return pull != NONE;
    }

    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}
