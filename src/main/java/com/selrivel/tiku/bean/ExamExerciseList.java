/*
 * Each bank row carries an id, a name, a cover and two counts, questionCount for its questions and
 * paperNum for its papers, all read as plain values through the getters.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * The question banks of a category; the list sits in data.data.
 */
public class ExamExerciseList {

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
         * The nesting is data.data, like the news lists; the outer DataBeanX only wraps this list.
         */
        public static class DataBean {
            public int id;
            public String name;
            public int questionCount;
            public int paperNum;
            public String cover;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public int getPaperNum() {
                return paperNum;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
