package com.example.administrator.x3texttospeech.View.SwipeLayout;

/**
 * The one place that would remember the list row currently swiped open, so that it can be closed
 * and forgotten before the list data changes. The rows of this app's lists are plain views (no
 * swipe row view exists in the code), so no row is ever open: closing and clearing have nothing to
 * act on.
 */
public class SwipeLayoutManager {

    private static SwipeLayoutManager mSwipeLayoutManager = new SwipeLayoutManager();

    private SwipeLayoutManager() {
    }

    public static SwipeLayoutManager getInstance() {
        return mSwipeLayoutManager;
    }

    /**
     * 关闭当前打开的条目（没有打开的条目时什么也不做）
     */
    public void closeCurrentLayout() {
    }

    /**
     * 忘掉当前条目
     */
    public void clearCurrentLayout() {
    }
}
