// Stand-in for the Polyv video SDK's marquee view (com.easefun.polyvsdk.marquee.PolyvMarqueeView); the SDK is not
// served. The stand-in player draws no marquee, so the view stays empty.
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvMarqueeView extends View {

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
