/*
 * Mutable holder for a course in search results: ids and title as strings, a Cover, counts, a
 * student flag and the last learned task. Its int fields are exposed through Integer getters and
 * setters, so values are boxed on the way out and unboxed on the way in.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

public class SearchCourse {

    /**
     * Course ID
     */
    private String id;

    /**
     * Course name
     */
    private String title;

    /**
     * Default course ID
     */
    private String defaultCourseId;

    /**
     * Course cover
     */
    private Cover cover;

    /**
     * Number of course tasks
     */
    private int taskNum;

    /**
     * Whether you are a student of this course
     */
    private Boolean isStudent;

    /**
     * Audio and video duration
     */
    private int audioVideoDuration;

    /**
     * Last learned course task name
     */
    private String courseTaskTitle;

    /**
     * Last learned course task ID
     */
    private int courseTaskId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(String defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    /**
     * Boxes the int field, so this never returns null; a value that was never set reads as 0.
     */
    public Integer getTaskNum() {
        return taskNum;
    }

    /**
     * Unboxes into an int field, so passing null throws NullPointerException;
     * setAudioVideoDuration and setCourseTaskId behave the same way.
     */
    public void setTaskNum(Integer taskNum) {
        this.taskNum = taskNum;
    }

    /**
     * Unlike the int-backed getters, isStudent is a Boolean, so this returns null when it was
     * never set.
     */
    public Boolean getStudent() {
        return isStudent;
    }

    public void setStudent(Boolean student) {
        isStudent = student;
    }

    public Integer getAudioVideoDuration() {
        return audioVideoDuration;
    }

    public void setAudioVideoDuration(Integer audioVideoDuration) {
        this.audioVideoDuration = audioVideoDuration;
    }

    public String getCourseTaskTitle() {
        return courseTaskTitle;
    }

    public void setCourseTaskTitle(String courseTaskTitle) {
        this.courseTaskTitle = courseTaskTitle;
    }

    public Integer getCourseTaskId() {
        return courseTaskId;
    }

    public void setCourseTaskId(Integer courseTaskId) {
        this.courseTaskId = courseTaskId;
    }
}
