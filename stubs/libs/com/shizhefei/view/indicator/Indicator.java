// Stand-in for the ViewPagerIndicator library's tab strip interface (com.shizhefei.view.indicator.Indicator);
// ViewPagerIndicator is not served.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** A strip of tabs, one selected. A click on a tab selects it and tells the OnItemSelectedListener. */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    interface IndicatorAdapter {
        int getCount();

        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Told how selected each tab view is, from 0 (not) to 1 (selected). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
