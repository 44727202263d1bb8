// Stand-in for SmartRefreshLayout 1.x (not served): a layout around a list that calls its refresh
// listener when pulled down at the top and its load-more listener when pulled up at the bottom. It
// draws no header or footer. The one-letter methods are the names the app's code calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final float pullDistance;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = getResources().getDisplayMetrics().density * 60;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void a(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void a(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    /** Turns loading more on pulling up on or off. */
    public void b(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Turns refreshing on pulling down on or off. */
    public void c(boolean enabled) {
        enableRefresh = enabled;
    }

    /** Finishes the refresh under way. */
    public void g() {
        refreshing = false;
    }

    /** Finishes the load under way. */
    public void h() {
        loading = false;
    }

    /** Finishes the load under way with no more data: pulling up loads nothing until a refresh. */
    public void i() {
        loading = false;
        noMoreData = true;
    }

    /** Refreshes at once, as a pull down would. */
    public void k() {
        refresh();
    }

    private void refresh() {
        if (enableRefresh && !refreshing && onRefreshListener != null) {
            refreshing = true;
            noMoreData = false;
            onRefreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loading && !refreshing && !noMoreData && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
    }

    /** Whether a child can still scroll that way (negative: up), so the drag is the child's. */
    private boolean childCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > pullDistance / 4 && !childCanScroll(-1) || dy < -pullDistance / 4 && !childCanScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy >= pullDistance && !childCanScroll(-1)) {
                refresh();
            } else if (dy <= -pullDistance && !childCanScroll(1)) {
                loadMore();
            }
        }
        return true;
    }
}
