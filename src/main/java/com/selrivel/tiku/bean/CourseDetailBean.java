package com.selrivel.tiku.bean;

import java.io.Serializable;

/**
 * Detail of a free course: its lessons and its teaching documents, each grouped by chapter.
 */
public class CourseDetailBean {

    public static class DataBeanX {

        public static class DataBean {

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
