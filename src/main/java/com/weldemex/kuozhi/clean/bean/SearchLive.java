package com.weldemex.kuozhi.clean.bean;

/**
 * Has no accessors, so fields are reachable only by reflection. Ids and times are Strings; only
 * duration is numeric.
 */
public class SearchLive {


    /**
     * Live Broadcast ID
     */
    private String id;

    /**
     * Live title
     */
    private String title;

    /**
     * Live duration
     */
    private Integer duration;

    /**
     * Live start time
     */
    private String startTime;

    /**
     * End time of live broadcast
     */
    private String endTime;

    /**
     * Replay ID
     */
    private String replayId;

    /**
     * Start date of live broadcast
     */
    private String startDate;

    /**
     * Live end date
     */
    private String endDate;

    /**
     * Teacher ID
     */
    private String teacherId;

    /**
     * Corresponding teacher information
     */
    private TrainingLive.Teacher teacher;

    /**
     * Course ID
     */
    private String courseId;

    /**
     * Course set ID
     */
    private String courseSetId;

    /**
     * Target type
     */
    private String targetType;

    /**
     * Target ID
     */
    private String targetId;
}
