// Stand-in for the audio cover of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerAudioCoverView);
// not served. It is shown in audio mode and keeps whether its animation runs.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerAudioCoverView extends View {
    private boolean animating;

    public PolyvPlayerAudioCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the cover when the player turns to "audio" mode and hides it in "video" mode. */
    public void changeModeFitCover(PolyvVideoView videoView, String mode) {
        setVisibility("audio".equals(mode) ? VISIBLE : GONE);
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
