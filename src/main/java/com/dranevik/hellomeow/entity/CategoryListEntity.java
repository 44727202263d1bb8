/*
 * Models a three-level category tree read only through getters. A top DataBean holds a name and
 * ChildrenBeanX entries; each of those carries an id, name, logo and ChildrenBean leaves, which
 * have the same three fields but no children.
 */
package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The goods category tree: top categories, their sub-categories, and the sub-categories' own
 * children, each with an id, a name and a logo.
 */
public class CategoryListEntity {
    /**
     * No field is set inside these classes, so any getter returns null for a list or string the
     * payload lacks, and a walk down the tree must check each level.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A top category has only a name and its children, with no id or logo, unlike the two levels
     * below it.
     */
    public static class DataBean {
        private String categoryName;
        private List<ChildrenBeanX> children;

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String id;
            private String categoryName;
            private String logo;
            private List<ChildrenBean> children;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getLogo() {
                return logo;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private String id;
                private String categoryName;
                private String logo;

                public String getId() {
                    return id;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
