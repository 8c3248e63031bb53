/*
 * The DataBeanX and DataBean levels mirror the reply's data.data nesting; each category carries
 * only an id and the name that is displayed.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * News categories of the quiz host; the list sits in data.data.
 */
public class AllNewsCategory {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One category, read through its getters and never changed here.
         */
        public static class DataBean {
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
