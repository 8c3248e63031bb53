// Stand-in for the Polyv video SDK's play error reasons (com.easefun.polyvsdk.video.PolyvPlayErrorReason); the SDK is
// not served. The stand-in player has no play errors, so only the annotation that marks a reason is here.
package com.easefun.polyvsdk.video;

public class PolyvPlayErrorReason {

    /** Marks an int that holds a play error reason. */
    public @interface PlayErrorReason {
    }
}
