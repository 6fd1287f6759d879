/*
 * Gson fills courseId, and it stays 0 when the answer has no courseId.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * The task the user learned last, with the course it belongs to.
 */
public class RecentLearnTask {
    private int courseId;

    public int getCourseId() {
        return courseId;
    }
}
