/*
 * Parsed home-page reply: status_code and a data block holding the days-left number, the banner
 * list and the notice list. BannerBean implements the banner library's BaseBannerInfo, so the list
 * can go straight to that library's banner view, which asks each item for its image through
 * getXBannerUrl.
 */
package com.selrivel.tiku.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * Home page data: the days left until the exam (end), the banner and the notices.
 */
public class IndexData {

    /**
     * Kept as a string, so success checks must compare text rather than ints.
     */
    public String status_code;
    public DataBean data;

    public String getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int end;
        public List<BannerBean> banner;
        public List<NewsBean> news;

        public int getEnd() {
            return end;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class BannerBean implements BaseBannerInfo {
            /**
             * Image address of the banner.
             */
            public String img;

            @Override
            public String getXBannerUrl() {
                // Returns the image address as it is; a null or empty img reaches the banner
                // unchanged.
                return img;
            }
        }

        public static class NewsBean {
            public int id;
            public String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
