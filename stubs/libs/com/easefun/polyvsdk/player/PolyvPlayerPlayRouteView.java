// Stand-in for the route choice of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerPlayRouteView);
// not served. The stand-in player has one route, so the view only shows and keeps its listener.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerPlayRouteView extends View {
    private IChangeRouteListener changeRouteListener;

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeRouteListener(IChangeRouteListener changeRouteListener) {
        this.changeRouteListener = changeRouteListener;
    }

    public void show(PolyvVideoView videoView) {
        setVisibility(VISIBLE);
    }

    public interface IChangeRouteListener {
        void onChange(int route);
    }
}
