// Stand-in for the Polyv video SDK's listener
// com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2; the SDK is not served.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementEventListener2 {
    void onShow(PolyvADMatterVO adMatter);

    void onClick(PolyvADMatterVO adMatter);
}
