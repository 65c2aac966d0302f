/*
 * ListView that is its own scroll listener. onScroll fires the load-more callback when the last
 * adapter item comes into view, then sets loadingMore, so later scroll events do nothing until the
 * caller calls onLoadMoreComplete. Without that call, no further page is ever requested.
 */
package com.evrovan.gamemall.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that calls its load-more callback once the last item is shown; it stays in the loading
 * state, and calls back no more, until onLoadMoreComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private Callback loadMoreListener;
    private boolean loadingMore = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(Callback listener) {
        loadMoreListener = listener;
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list (nothing loaded yet) has no last item to show.
        if (loadMoreListener != null && !loadingMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Example: with the first visible item 10, 5 visible and 15 in all, 10 + 5 ≥ 15, so
            // the callback fires once.
            loadingMore = true;
            loadMoreListener.onDone();
        }
    }
}
