// Stand-in for the JRecycleView library's list view (com.zinc.jrecycleview.JRecycleView); JRecycleView is not served.
package com.zinc.jrecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView meant to hold a JRefreshAndLoadMoreAdapter. */
public class JRecycleView extends RecyclerView {

    /**
     * Pulling the list down refreshes nothing here, unlike JRecycleView.
     */
    public JRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
