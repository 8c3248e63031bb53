/*
 * Holds the two recommendation lists of one category reply: courses, which can be parcelled, and
 * classs, which stay plain. CoursesBean writes its six fields to a Parcel and CREATOR reads them
 * back. Both must list the same fields in the same order with the same types, because a Parcel
 * carries no field names.
 */
package com.selrivel.tiku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Recommended courses and classes of a category.
 */
public class CourseListBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<CoursesBean> courses;
        public List<ClasssBean> classs;

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public List<ClasssBean> getClasss() {
            return classs;
        }

        public static class ClasssBean {
            public int id;
            public String rectab;
            public String title;
            public String subtitle;
            /**
             * price is text rather than a number, so it is shown as received.
             */
            public String price;

            public int getId() {
                return id;
            }

            public String getRectab() {
                return rectab;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Parcelable, so that it can be handed to the course player screen in its arguments.
         */
        public static class CoursesBean implements Parcelable {
            public int id;
            public String title;
            public int peopleCount;
            public String cover;
            public String saleMsg;
            public String saleColor;

            /**
             * Rebuilds a bean by reading the fields in exactly the order writeToParcel wrote them:
             * int, string, int, string, string, string. A new field must be added at the same
             * place in both methods.
             */
            public static final Creator<CoursesBean> CREATOR = new Creator<CoursesBean>() {
                @Override
                public CoursesBean createFromParcel(Parcel in) {
                    CoursesBean bean = new CoursesBean();
                    bean.id = in.readInt();
                    bean.title = in.readString();
                    bean.peopleCount = in.readInt();
                    bean.cover = in.readString();
                    bean.saleMsg = in.readString();
                    bean.saleColor = in.readString();
                    return bean;
                }

                @Override
                public CoursesBean[] newArray(int size) {
                    // Gives the framework an array of the requested size; its entries start as
                    // null.
                    return new CoursesBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the wire order that createFromParcel reads; swapping two string
                // writes would silently swap their values on the other side.
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeInt(peopleCount);
                dest.writeString(cover);
                dest.writeString(saleMsg);
                dest.writeString(saleColor);
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the fields is a file descriptor.
                return 0;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getPeopleCount() {
                return peopleCount;
            }

            public String getCover() {
                return cover;
            }

            public String getSaleMsg() {
                return saleMsg;
            }

            public String getSaleColor() {
                return saleColor;
            }
        }
    }
}
