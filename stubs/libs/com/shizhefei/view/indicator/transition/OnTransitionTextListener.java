// Stand-in for the ViewPagerIndicator library's tab text colouring
// (com.shizhefei.view.indicator.transition.OnTransitionTextListener); ViewPagerIndicator is not served.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.shizhefei.view.indicator.Indicator;

/** Colours a tab's text (the tab view must be a TextView) between the unselected and the selected colour. */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor;
    private int unSelectColor;

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        ((TextView) view).setTextColor(ColorUtils.blendARGB(unSelectColor, selectColor, selectPercent));
    }
}
