/*
 * Holds the parsed reply for a paid course's detail as public fields with getters only, nested so
 * the course itself is reached as getData().getData(). The course carries its title, button text,
 * sale message, buyer count and its lessons as a list of lists, one inner list per chapter. Each
 * LessonsBean is Serializable, so a single lesson can be put into an Intent or Bundle extra.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a paid course; the course sits in data.data, its lessons grouped by chapter.
 */
public class FeeCourseDetailBean {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        public DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            public int id;
            public String title;
            public String rButton;
            public String saleMsg;
            public int peopleCount;
            /**
             * The outer list is chapters in reply order and each inner list holds one chapter's
             * lessons. Either level may be null when the reply lacks it, since nothing here fills
             * a default.
             */
            public List<List<LessonsBean>> lessons;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getRButton() {
                return rButton;
            }

            public String getSaleMsg() {
                return saleMsg;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public List<List<LessonsBean>> getLessons() {
                return lessons;
            }

            /**
             * is_try is 1 for a lesson that can be watched before buying.
             */
            public static class LessonsBean implements Serializable {
                public int id;
                public String title;
                public String chapter;
                /**
                 * Kept as the int flag from the reply, not a boolean, so it must be compared with
                 * 1 rather than tested directly.
                 */
                public int is_try;
                /**
                 * A video id of the kind FreeCourseDetailActivity.play hands to the player's
                 * setVid; an empty one makes play return without playing.
                 */
                public String vid;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getChapter() {
                    return chapter;
                }

                public int getIs_try() {
                    return is_try;
                }

                public String getVid() {
                    return vid;
                }
            }
        }
    }
}
