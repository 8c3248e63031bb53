/*
 * Parsed reply for one page of papers, reached as getData().getRecords(). Each record gives an id,
 * title, alias and the counts of done and total questions. There are only getters, so a figure
 * such as 3 of 20 done must be worked out by the caller, which must also guard a questionCount of
 * 0.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * One page of papers with the user's progress; the rows sit in data.records.
 */
public class HomeTopicBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply lacks records; no empty list is put in its place.
         */
        public List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            public int id;
            public String title;
            public String alias;
            public int didCount;
            public int questionCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAlias() {
                return alias;
            }

            public int getDidCount() {
                return didCount;
            }

            public int getQuestionCount() {
                return questionCount;
            }
        }
    }
}
