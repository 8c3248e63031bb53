/*
 * Parsed reply for the item about to be ordered, nested so the item is reached as
 * getData().getData(). Prices are strings exactly as the reply gives them, so any arithmetic needs
 * parsing first. The inner DataBean is Serializable, so it can be passed to another screen in an
 * Intent or Bundle.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;

/**
 * The course or class to be ordered; it sits in data.data.
 */
public class OderInfo {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            public String title;
            public String cover;
            public String price;
            public String truePrice;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }

            public String getTruePrice() {
                return truePrice;
            }
        }
    }
}
