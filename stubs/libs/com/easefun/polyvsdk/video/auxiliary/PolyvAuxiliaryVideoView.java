// Stand-in for the Polyv video SDK's advertisement player (com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView);
// the SDK is not served. The stand-in player shows no advertisements, so this view is only hidden.
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvAuxiliaryVideoView extends View {
    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void hide() {
        setVisibility(GONE);
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }
}
