/*
 * Groups a status_code string, a message and a DataBean payload, which in turn holds three lists
 * of ClasssBean, CoursesBean and SenBean entries. All accessors read or assign public fields
 * directly, with no checks or copies. Only ClasssBean and CoursesBean implement Serializable, so
 * they can be written on their own with Java serialization while the wrapping types cannot.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.List;

public class StudyBean {

    /**
     * Null until set; calling getClasss or the other list getters on a null data throws
     * NullPointerException, so readers check it first.
     */
    public DataBean data;
    /**
     * Kept as a string, so comparisons use equals on text rather than numeric tests.
     */
    public String status_code;
    public String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * Not Serializable; passing a DataBean or StudyBean to ObjectOutputStream throws
     * NotSerializableException even though its course entries are serializable.
     */
    public static class DataBean {
        public List<ClasssBean> getClasss() {
            return classs;
        }

        /**
         * Stores the given list reference as is; later edits made through that list show here.
         */
        public void setClasss(List<ClasssBean> classs) {
            this.classs = classs;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        public List<SenBean> getSen() {
            return sen;
        }

        public void setSen(List<SenBean> sen) {
            this.sen = sen;
        }

        /**
         * Each list starts null, so getClasss, getCourses and getSen return null until a setter or
         * direct write runs.
         */
        public List<ClasssBean> classs;
        public List<CoursesBean> courses;
        public List<SenBean> sen;

        /**
         * Serializable with no declared serialVersionUID, so the JVM derives one from the class
         * shape; adding, removing or retyping a field changes it, and older serialized copies then
         * fail to load with InvalidClassException.
         */
        public static class ClasssBean implements Serializable {

            public int id;
            public String cover;
            public String title;
            public String subtitle;
            public int peopleCount;
            /**
             * start_at and end_at are raw strings; nothing checks that end follows start.
             */
            public String start_at;
            public String end_at;
            /**
             * An int, not a boolean; unset it reads 0, so callers decide which values mean free.
             */
            public int is_free;
            /**
             * price and truePrice are separate strings; no numeric parsing or relation between
             * them is enforced here.
             */
            public String price;
            public String truePrice;
            public String rectab;
            /**
             * saleMsg and saleColor are independent strings; nothing checks the color format.
             */
            public String saleMsg;
            public String saleColor;

            public String getCover() {
                return cover;
            }

            public String getEnd_at() {
                return end_at;
            }

            public int getId() {
                return id;
            }

            public int getIs_free() {
                return is_free;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public String getPrice() {
                return price;
            }

            public String getRectab() {
                return rectab;
            }

            public String getSaleColor() {
                return saleColor;
            }

            public String getSaleMsg() {
                return saleMsg;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public String getTruePrice() {
                return truePrice;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            public void setPeopleCount(int peopleCount) {
                this.peopleCount = peopleCount;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRectab(String rectab) {
                this.rectab = rectab;
            }

            public void setSaleColor(String saleColor) {
                this.saleColor = saleColor;
            }

            public void setSaleMsg(String saleMsg) {
                this.saleMsg = saleMsg;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTruePrice(String truePrice) {
                this.truePrice = truePrice;
            }
        }

        /**
         * Shares id, cover, title, subtitle, peopleCount, both dates and both prices with
         * ClasssBean, but adds pre and valid_at and lacks is_free, rectab and the sale fields; the
         * two are unrelated types, so code handling both must treat them separately.
         */
        public static class CoursesBean implements Serializable {

            public int id;
            public String cover;
            public String title;
            public String subtitle;
            public int peopleCount;
            public String start_at;
            public String end_at;
            public String price;
            public String truePrice;
            /**
             * Unset int fields such as pre and peopleCount read 0, which cannot be told apart from
             * an explicit zero.
             */
            public int pre;
            public String valid_at;

            public String getCover() {
                return cover;
            }

            public String getEnd_at() {
                return end_at;
            }

            public int getId() {
                return id;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public int getPre() {
                return pre;
            }

            public String getPrice() {
                return price;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public String getTruePrice() {
                return truePrice;
            }

            public String getValid_at() {
                return valid_at;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPeopleCount(int peopleCount) {
                this.peopleCount = peopleCount;
            }

            public void setPre(int pre) {
                this.pre = pre;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTruePrice(String truePrice) {
                this.truePrice = truePrice;
            }

            public void setValid_at(String valid_at) {
                this.valid_at = valid_at;
            }
        }

        /**
         * Not Serializable, unlike the two course beans; writing one with ObjectOutputStream
         * throws NotSerializableException.
         */
        public static class SenBean {

            public int id;
            public String text;
            /**
             * Typed Object rather than String, so any value can be stored; readers must check with
             * instanceof before casting or risk ClassCastException.
             */
            public Object created_at;
            public String updated_at;

            public Object getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            /**
             * Accepts any Object, so no type check happens on write.
             */
            public void setCreated_at(Object created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
