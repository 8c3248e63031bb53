/*
 * Holds the reply's status code and, inside data.data, the questions in the order they are shown.
 * Each question is Serializable, so it can be passed between screens in a Bundle. options are the
 * texts shown, and answer holds the right indexes as strings, while AnswerBean keeps the chosen
 * indexes as integers, so comparing the two needs a conversion.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of a paper, a practice set, the wrong-question book or the favourites; the list
 * sits in data.data. type is "1" single choice, "2" multiple choice, "3" true/false, "4".."7"
 * other kinds; answer holds the indexes of the right options.
 */
public class ExerciseBean {

    public String status_code;
    public DataBeanX data;

    public String getStatus_code() {
        return status_code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            public int id;
            /**
             * type is text, so it is compared with "1" to "7" as strings.
             */
            public String type;
            public String question;
            public List<String> options;
            public List<String> answer;
            public String analysis;
            public double score;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getQuestion() {
                return question;
            }

            public List<String> getOptions() {
                return options;
            }

            public List<String> getAnswer() {
                return answer;
            }

            public String getAnalysis() {
                return analysis;
            }

            /**
             * analysis is the only settable field, so a question's explanation can be replaced
             * after loading.
             */
            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public double getScore() {
                return score;
            }
        }
    }
}
