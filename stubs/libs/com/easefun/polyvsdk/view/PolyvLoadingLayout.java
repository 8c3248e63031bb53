// Stand-in for the loading view of the Polyv player's demo sources (com.easefun.polyvsdk.view.PolyvLoadingLayout);
// not served. The video view it is given to as buffering indicator shows it while a video loads.
package com.easefun.polyvsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvLoadingLayout extends View {
    private PolyvVideoView videoView;

    public PolyvLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }
}
