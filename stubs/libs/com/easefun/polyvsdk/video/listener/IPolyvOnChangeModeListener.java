// Stand-in for the Polyv video SDK's listener
// com.easefun.polyvsdk.video.listener.IPolyvOnChangeModeListener; the SDK is not served.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String mode);
}
