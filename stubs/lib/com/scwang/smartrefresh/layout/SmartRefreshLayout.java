/*
 * Stand-in for SmartRefreshLayout 1.x (not served here; the served 2.x lives in another package).
 * It wraps one content view: pulling down at its top refreshes, pulling up at its end or scrolling
 * to its end loads more, and the finish calls end those states. It draws no header or footer.
 */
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

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (enableAutoLoadMore && y > oldY && !v.canScrollVertically(1)) {
                loadMore();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** A first page has come: the list may grow again. */
    public void finishRefresh() {
        refreshing = false;
        noMoreData = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    /** The last page has come: no more loading until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event);
            if (pull > 0 && !refreshing && onRefreshListener != null) {
                refreshing = true;
                onRefreshListener.onRefresh(this);
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, else 0. */
    private int pull(MotionEvent event) {
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -touchSlop && !content.canScrollVertically(1) ? -1 : 0;
    }

    private void loadMore() {
        if (!loading && !refreshing && !noMoreData && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
        }
    }
}
