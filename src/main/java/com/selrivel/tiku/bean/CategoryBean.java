/*
 * A two-level category tree: each DataBean has its own id and text plus a list of children, and
 * the children have none of their own. Both levels are Serializable, so a chosen category can
 * travel in an Intent or Bundle along with its children.
 */
package com.selrivel.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The exam categories, each with its child categories.
 */
public class CategoryBean {

    /**
     * status_code is a String here, so it is compared as text, not as a number.
     */
    public String status_code;
    public List<DataBean> data;

    public String getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int id;
        public String text;
        public List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * children can be replaced, so a different list can be set on a category after it is read.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {
            public int id;
            public String text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
