// Stand-in for the volume view of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerVolumeView);
// not served. It keeps the volume and shows while the gesture lasts.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvPlayerVolumeView extends View {
    private int volume;

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVolumeValue(int volume, boolean slideEnd) {
        this.volume = volume;
        setVisibility(slideEnd ? GONE : VISIBLE);
    }
}
