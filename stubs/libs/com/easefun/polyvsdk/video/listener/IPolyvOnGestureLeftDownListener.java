// Stand-in for the Polyv video SDK's listener
// com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener; the SDK is not served.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
