// Stand-in for the error view of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerPlayErrorView);
// not served. It shows the error reason; a click on it hides it and asks for a retry.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerPlayErrorView extends View {
    private int reason;
    private IRetryPlayListener retryPlayListener;
    private IShowRouteViewListener showRouteViewListener;

    public PolyvPlayerPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            hide();
            if (retryPlayListener != null) {
                retryPlayListener.onRetry();
            }
        });
    }

    public void setRetryPlayListener(IRetryPlayListener retryPlayListener) {
        this.retryPlayListener = retryPlayListener;
    }

    public void setShowRouteViewListener(IShowRouteViewListener showRouteViewListener) {
        this.showRouteViewListener = showRouteViewListener;
    }

    public void show(int reason, PolyvVideoView videoView) {
        this.reason = reason;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface IRetryPlayListener {
        void onRetry();
    }

    public interface IShowRouteViewListener {
        void onShow();
    }
}
