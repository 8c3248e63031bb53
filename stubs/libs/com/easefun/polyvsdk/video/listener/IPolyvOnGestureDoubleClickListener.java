// Stand-in for the Polyv video SDK's listener
// com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener; the SDK is not served.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureDoubleClickListener {
    void callback();
}
