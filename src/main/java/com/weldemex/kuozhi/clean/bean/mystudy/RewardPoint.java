/*
 * Both amounts are kept as strings, as the server sends them, and Gson fills them by name.
 */
package com.weldemex.kuozhi.clean.bean.mystudy;

/**
 * Reward points for finishing one task and for finishing the course.
 */
public class RewardPoint {
    private String taskNum;
    private String courseNum;

    public String getTaskNum() {
        return taskNum;
    }

    public String getCourseNum() {
        return courseNum;
    }
}
