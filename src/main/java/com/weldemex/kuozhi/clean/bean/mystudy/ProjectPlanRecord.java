/*
 * Times arrive as strings of epoch seconds, so a reader turning one into milliseconds parses it
 * and multiplies by 1000, for example "60" to 60000. progress holds a whole percent.
 */
package com.weldemex.kuozhi.clean.bean.mystudy;

/**
 * One project plan the user studies, with its progress in percent. Times are epoch seconds.
 */
public class ProjectPlanRecord {
    private String projectPlanName;
    private String startTime;
    private String endTime;
    private int progress;

    public String getProjectPlanName() {
        return projectPlanName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getProgress() {
        return progress;
    }
}
