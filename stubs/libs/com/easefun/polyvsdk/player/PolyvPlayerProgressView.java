// Stand-in for the seek view of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerProgressView);
// not served. It keeps the seek target and the maximum and shows while the gesture lasts.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvPlayerProgressView extends View {
    private int maxValue;
    private int position;
    private boolean forward;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    public void setViewProgressValue(int position, int maxValue, boolean slideEnd, boolean forward) {
        this.position = position;
        this.maxValue = maxValue;
        this.forward = forward;
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
