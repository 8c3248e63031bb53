/*
 * Three levels mirror the reply: status_code and message at the top, the learnability state in
 * DataBeanX, and the course itself in DataBeanX.DataBean. lessons and lessonsWord are lists of
 * lists: the outer list has one entry per chapter and the inner list holds that chapter's items.
 * Each item also repeats its chapter name.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a free course: its lessons and its teaching documents, each grouped by chapter.
 */
public class CourseDetailBean {

    /**
     * status_code describes the outcome of the request, while data.state says whether the course
     * may be learnt.
     */
    public String status_code;
    public String message;
    public DataBeanX data;

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * state is "succees" when the course can be learnt; otherwise msg says why.
     */
    public static class DataBeanX {
        public String state;
        public String msg;
        public DataBean data;

        public String getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * title, saleMsg and peopleCount match the fields of a course row in
             * CourseMoreListBean.
             */
            public String title;
            public String saleMsg;
            public int peopleCount;
            /**
             * The outer index is the chapter and the inner index the lesson within it; for
             * example, lessons.get(1).get(0) is the first lesson of the second chapter.
             */
            public List<List<LessonsBean>> lessons;
            /**
             * Grouped the same way as lessons, with one inner list per chapter.
             */
            public List<List<LessonsWordBean>> lessonsWord;

            public String getTitle() {
                return title;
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

            public List<List<LessonsWordBean>> getLessonsWord() {
                return lessonsWord;
            }

            /**
             * Serializable, so a lesson can be put into an Intent or Bundle as it is.
             */
            public static class LessonsBean implements Serializable {
                public int id;
                public String title;
                public String chapter;
                public int chapterMin;
                public int chapterPre;
                public int chapterPlanMin;
                public int minute;
                public int planMin;
                public int per;
                public int is_end;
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

                public int getChapterMin() {
                    return chapterMin;
                }

                public int getChapterPre() {
                    return chapterPre;
                }

                public int getChapterPlanMin() {
                    return chapterPlanMin;
                }

                public int getMinute() {
                    return minute;
                }

                public int getPlanMin() {
                    return planMin;
                }

                public int getPer() {
                    return per;
                }

                public int getIs_end() {
                    return is_end;
                }

                public String getVid() {
                    return vid;
                }
            }

            /**
             * Only chapter, title and path, enough to group a document under its chapter and fetch
             * it by its path.
             */
            public static class LessonsWordBean implements Serializable {
                public String chapter;
                public String title;
                public String path;

                public String getChapter() {
                    return chapter;
                }

                public String getTitle() {
                    return title;
                }

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
