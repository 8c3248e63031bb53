package com.selrivel.tiku.bean;

import java.util.List;

/**
 * One page of classes; the rows sit in data.records.
 */
public class ClassMoreListBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            public int id;
            public String title;
            public String price;
            public String saleMsg;
            public int peopleCount;
            public String cover;
            public int is_free;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getSaleMsg() {
                return saleMsg;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public String getCover() {
                return cover;
            }

            public int getIs_free() {
                return is_free;
            }
        }
    }
}
