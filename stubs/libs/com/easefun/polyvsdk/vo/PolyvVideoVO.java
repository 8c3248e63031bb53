// Stand-in for the Polyv video SDK's video description (com.easefun.polyvsdk.vo.PolyvVideoVO); the SDK is not served.
// The description comes from Polyv's cloud, which the stand-in player never asks, so it never has one.
package com.easefun.polyvsdk.vo;

public interface PolyvVideoVO {

    boolean isMp3Source();
}
