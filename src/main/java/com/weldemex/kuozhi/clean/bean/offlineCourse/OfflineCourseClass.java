/*
 * Gson fills id, title and memberNum by name, and memberNum stays 0 when the answer omits it.
 */
package com.weldemex.kuozhi.clean.bean.offlineCourse;

/**
 * A class (session) of an offline course: its title and how many have joined it.
 */
public class OfflineCourseClass {
    private int id;
    private String title;
    private int memberNum;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMemberNum() {
        return memberNum;
    }
}
