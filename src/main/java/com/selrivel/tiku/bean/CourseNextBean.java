/*
 * Each child carries only its id and name, so deeper levels of the tree are not part of this
 * reply.
 */
package com.selrivel.tiku.bean;

import java.util.List;

/**
 * The child categories of a category; the list sits in data.cate.
 */
public class CourseNextBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits under the cate key of data, and its entries have no children field.
         */
        public List<CateBean> cate;

        public List<CateBean> getCate() {
            return cate;
        }

        public static class CateBean {
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
