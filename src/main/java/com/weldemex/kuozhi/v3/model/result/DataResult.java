/*
 * Generic page wrapper. Its fields are private with getters only and no setters, so they are
 * filled only by deserialization.
 */
package com.weldemex.kuozhi.v3.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: the items, the total count over all pages, the page number (from 1) and
 * the page size.
 */
public class DataResult<T> implements Serializable {
    private List<T> data;
    /**
     * With total 45 and size 20 there are three pages, the last holding 5 items.
     */
    private int total;
    private int page;
    private int size;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }
}
