/*
 * Java-serializable, so it can be written whole along with its id, title and finish setting.
 */
package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

/**
 * A course (teaching plan) of a course set.
 */
public class CourseProject implements Serializable {
    public int id;
    public String title;
    /**
     * 0 lets the student finish a task by hand, which shows the finish dialog.
     */
    public int enableFinish;
}
