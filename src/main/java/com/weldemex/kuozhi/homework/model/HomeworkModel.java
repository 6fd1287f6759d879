/*
 * Data holder for a homework; its private description is read only through the getter.
 */
package com.weldemex.kuozhi.homework.model;

/**
 * A homework and its description.
 */
public class HomeworkModel {
    private String description;

    public String getDescription() {
        return description;
    }
}
