/*
 * Gson fills the fields. num is a String, so a credit such as "1.5" keeps the text the server
 * sends. Missing rates stay 0 and missing rule flags stay false, which a reader cannot tell apart
 * from a real 0 or false.
 */
package com.weldemex.kuozhi.clean.bean.mystudy;

/**
 * Credit of a course, offline course, project plan or classroom, with the rules that earn it.
 * Rates are percentages.
 */
public class Credit {
    private String num;
    private int attendanceRate;
    private int homeworkPassRate;
    private boolean fullAttend;
    private boolean offlineExamAllPass;
    private boolean onlineCourseAllPass;
    private boolean onlineExamAllPass;

    public String getNum() {
        return num;
    }

    public int getAttendanceRate() {
        return attendanceRate;
    }

    public int getHomeworkPassRate() {
        return homeworkPassRate;
    }

    public boolean isFullAttend() {
        return fullAttend;
    }

    public boolean isOfflineExamAllPass() {
        return offlineExamAllPass;
    }

    public boolean isOnlineCourseAllPass() {
        return onlineCourseAllPass;
    }

    public boolean isOnlineExamAllPass() {
        return onlineExamAllPass;
    }
}
