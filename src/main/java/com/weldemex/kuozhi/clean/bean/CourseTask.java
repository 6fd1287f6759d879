/*
 * A Java-serializable task holder. isFinished compares against the constant, so a null result
 * counts as not finished.
 */
package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

/**
 * One task of a course. result holds the learning status, "finish" once the task is done.
 */
public class CourseTask implements Serializable {
    public int id;
    public String title;
    public String appPlayerUrl;
    public String result;

    public CourseTask() {
    }

    public boolean isFinished() {
        return "finish".equals(result);
    }
}
