/*
 * Builds one oval dot view per page and recolours the dots when the page changes. initIndicator
 * must run first, because setSelectedPage only recolours the dots that already exist.
 */
package com.selrivel.tiku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one for each page; the dot of the selected page is coloured.
 */
public class PageIndicatorView extends LinearLayout {
    /**
     * Fill colours for unselected dots and for the selected dot.
     */
    public int color = Color.parseColor("#DDDDDD");
    public int selectedColor = Color.parseColor("#F8753E");

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initIndicator(int pageCount) {
        removeAllViews();
        // 6 dp in pixels, truncated. Each dot gets half that as its left and right margin, so
        // neighbouring dots sit 6 dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dotView, params);
        }
        // Calling initIndicator again rebuilds all the dots and resets the selection to page 0.
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++)
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == page ? selectedColor : color);
    }
}
