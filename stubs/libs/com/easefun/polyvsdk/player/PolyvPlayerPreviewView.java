// Stand-in for the preview view of the Polyv player's demo sources (com.easefun.polyvsdk.player.PolyvPlayerPreviewView);
// not served. It covers the player until it is clicked, then hides and calls the Callback.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvPlayerPreviewView extends View {
    private String vid;
    private Callback callback;

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            hide();
            if (callback != null) {
                callback.onClickStart();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(String vid) {
        this.vid = vid;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface Callback {
        void onClickStart();
    }
}
