// Stand-in for the Polyv video SDK's listener
// com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2; the SDK is not served.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
