/*
 * Gson fills the private fields by reflection, so the class has only getters, with no setters or
 * constructor. getData returns the parsed list itself, so changes to that list show in this
 * object.
 */
package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A page of offline-course items, as the offline-course API answers it: the items and the paging
 * (the total and the offset and limit of this page).
 */
public class DataPageResult<T> {
    private List<T> data;
    private Paging paging;

    public List<T> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    public static class Paging {
        private int total;
        private int offset;
        private int limit;

        public int getTotal() {
            return total;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }
    }
}
