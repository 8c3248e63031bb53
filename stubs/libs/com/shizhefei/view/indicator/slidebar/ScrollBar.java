// Stand-in for the ViewPagerIndicator library's tab marker interface (com.shizhefei.view.indicator.slidebar.ScrollBar);
// ViewPagerIndicator is not served.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/** Marks the selected tab. */
public interface ScrollBar {

    /** Draws the mark for a selected tab spanning left to right, above bottom. */
    void draw(Canvas canvas, int left, int right, int bottom);
}
