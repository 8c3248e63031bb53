/*
 * Holds the ad list of a reply; each DataBean gives its img to the banner through getXBannerUrl,
 * the only field the banner reads here.
 */
package com.selrivel.tiku.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * Ads shown in the course tabs' banners.
 */
public class AdBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements BaseBannerInfo {
        /**
         * Image address of the ad.
         */
        public String img;

        @Override
        public String getXBannerUrl() {
            return img;
        }
    }
}
