/*
 * Keeps a PageIndicatorView in step with a PagerGridLayoutManager: setIndicator builds the dots,
 * and each time scrolling stops the manager's current page is selected.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of pages that marks the page it settles on in a PageIndicatorView.
 */
public class PageRecyclerView extends RecyclerView {
    public PageIndicatorView indicator;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The dots are built once here from pageCount; after that, onScrollStateChanged only moves the
     * selection.
     */
    public void setIndicator(PageIndicatorView indicator, int pageCount) {
        this.indicator = indicator;
        indicator.initIndicator(pageCount);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Acts only when scrolling has stopped and the layout manager is a PagerGridLayoutManager;
        // any other layout manager leaves the dots alone.
        if (state == SCROLL_STATE_IDLE && indicator != null && getLayoutManager() instanceof PagerGridLayoutManager)
            indicator.setSelectedPage(((PagerGridLayoutManager) getLayoutManager()).getCurrentPage());
    }
}
