// Stand-in for the Polyv video SDK's media controller base (com.easefun.polyvsdk.video.PolyvBaseMediaController); the
// SDK is not served. The player's controls (play/pause, seek, full screen) extend it.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
