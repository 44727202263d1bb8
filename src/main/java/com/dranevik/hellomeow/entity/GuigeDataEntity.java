package com.dranevik.hellomeow.entity;

import java.util.List;

/**
 * The spec choices of a goods item, built from its SKU attributes: one Entity per attribute, one
 * TagEntity per value.
 */
public class GuigeDataEntity {

    public static class Entity {
        private String top;
        private List<TagEntity> list;

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public List<TagEntity> getList() {
            return list;
        }

        public void setList(List<TagEntity> list) {
            this.list = list;
        }

        /**
         * One value of an attribute; status is 1 when it is the picked one, else 0.
         */
        public static class TagEntity {
            private String title;
            private int status;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
