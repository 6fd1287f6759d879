/*
 * A Gson-filled holder whose type string tells chapter, unit and lesson entries apart within one
 * list.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * One entry of a course's catalogue (chapter, unit or lesson). No field is read by the app yet.
 */
public class CourseItem {
    public int id;
    /**
     * chapter, unit or lesson.
     */
    public String type;
    public int number;
    public String title;
}
