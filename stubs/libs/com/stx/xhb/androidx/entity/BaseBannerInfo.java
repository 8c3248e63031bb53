// Stand-in for XBanner's banner-model interface (com.stx.xhb.androidx.entity.BaseBannerInfo); XBanner is not served.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}
