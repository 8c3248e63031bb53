/*
 * The nesting is the same as the category list, data inside data. Each row carries only an
 * article's id and title, enough for a list entry; the article's body is fetched separately by id.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * One page of articles of a news category; the list sits in data.data.
 */
public class AllNewsItemList {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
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
