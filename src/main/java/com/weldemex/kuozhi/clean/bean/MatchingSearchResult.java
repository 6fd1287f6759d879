/*
 * Holds one search match as read-only values: ids, a title, type strings, and start and end times
 * kept as strings. Only getters exist, with no constructor or setters, so every field stays zero
 * or null unless something, such as a deserializer, fills it directly.
 */
package com.weldemex.kuozhi.clean.bean;

public class MatchingSearchResult {

    private int id;
    private String title;
    private String defaultCourseId;
    private int courseId;
    private int courseSetId;
    private String type;
    private String targetType;
    private String startTime;
    private String endTime;
    private int replayId;
    private int targetId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * defaultCourseId comes back as a String, unlike courseId and the other ids, which are int.
     */
    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseSetId() {
        return courseSetId;
    }

    public String getType() {
        return type;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getReplayId() {
        return replayId;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getTemplateId() {
        return templateId;
    }

    private int templateId;
}
