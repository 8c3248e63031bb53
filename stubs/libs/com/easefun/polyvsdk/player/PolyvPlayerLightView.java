// Stand-in for the brightness view of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerLightView);
// not served. It keeps the brightness and shows while the gesture lasts.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvPlayerLightView extends View {
    private int brightness;

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean slideEnd) {
        this.brightness = brightness;
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
