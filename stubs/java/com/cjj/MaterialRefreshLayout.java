// Stand-in for com.cjj.MaterialRefreshLayout (MaterialRefreshLayout 1.3.0, not served by Maven
// Central): a FrameLayout around one scrolling child. Pulling down while the child is at its top
// starts a refresh (listener.onRefresh); pulling up while the child is at its bottom, with load
// more enabled, starts loading more (listener.onRefreshLoadMore). autoRefresh() starts a refresh
// from code. finishRefresh / finishRefreshLoadMore end them and tell the listener (onfinish).
// No header animation is drawn.
package com.cjj;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener refreshListener;
    /**
     * setSunStyle only stores this flag and nothing here reads it, so it changes nothing in this
     * stub, while the library uses it to show its sun-style header in place of the default one.
     */
    private boolean sunStyle;
    private boolean loadMore;
    private boolean refreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library's layout attribute isLoadMore (default false), as setLoadMore sets it.
        int isLoadMore = context.getResources().getIdentifier("isLoadMore", "attr", context.getPackageName());
        if (attrs != null && isLoadMore != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{isLoadMore});
            loadMore = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setSunStyle(boolean sunStyle) {
        this.sunStyle = sunStyle;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    /** Starts a refresh from code, as if the user had pulled down. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (refreshListener != null) {
                refreshListener.onfinish();
            }
        }
    }

    public void finishRefreshLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            if (refreshListener != null) {
                refreshListener.onfinish();
            }
        }
    }

    private void startRefresh() {
        if (refreshing || loadingMore || !refreshEnable) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loadingMore || !loadMore) {
            return;
        }
        loadingMore = true;
        if (refreshListener != null) {
            refreshListener.onRefreshLoadMore(this);
        }
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScrollUp() {
        View child = getContentView();
        return child != null && child.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View child = getContentView();
        return child != null && child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && refreshEnable && !canChildScrollUp())
                        || (dy < -touchSlop && loadMore && !canChildScrollDown())) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return dragging || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                boolean wasDragging = dragging;
                dragging = false;
                if (dy > touchSlop && refreshEnable && !canChildScrollUp()) {
                    startRefresh();
                    return true;
                }
                if (dy < -touchSlop && loadMore && !canChildScrollDown()) {
                    startLoadMore();
                    return true;
                }
                return wasDragging || super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
