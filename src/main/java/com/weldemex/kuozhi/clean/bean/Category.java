/*
 * Gson sets the public fields by their JSON names from each list entry.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * A school category as the category list answers it. No field is read by the app yet.
 */
public class Category {
    public int id;
    public String name;
    public int parentId;
}
