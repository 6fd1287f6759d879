/*
 * One card type for live sessions. Gson fills it from a live search answer, or convert copies a
 * discovery content entry into it. isLiving and isReplay classify it against the device clock and
 * parse the UTC start and end strings through CTTimeUtils on every call, so their answers change
 * as time passes without any field changing.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;

import java.io.Serializable;

/**
 * Live card data, filled either by parsing or by convert. targetType "course" means a live task
 * of a course (targetId is the task); dates are UTC strings and duration is in minutes.
 */
public class TrainingLive {
    private String title;
    private int courseId;
    private int courseSetId;
    private int targetId;
    private String targetType;
    private int replayId;
    private String startDate;
    private String endDate;
    private int duration;
    private Teacher teacher;

    public TrainingLive() {
    }

    public String getTitle() {
        return title;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseSetId() {
        return courseSetId;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * Not 0 once the live has a replay.
     */
    public int getReplayId() {
        return replayId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDuration() {
        return duration;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    /**
     * Whether the live is on now by the device clock, as LiveAdapter shows it (直播中).
     */
    public boolean isLiving() {
        // now is read once, so both bounds are compared against the same instant. Both comparisons
        // are strict: for a live from 10:00 to 11:00, now at exactly 10:00 or exactly 11:00 gives
        // false.
        long now = System.currentTimeMillis();
        return CTTimeUtils.getUTCtoDate(startDate).getTime() < now && CTTimeUtils.getUTCtoDate(endDate).getTime() > now;
    }

    /**
     * Whether the live has ended and has a replay, as LiveAdapter shows it (回放).
     */
    public boolean isReplay() {
        // replayId is checked first, so a live without a replay never parses its end date. At
        // exactly the end time this is true while isLiving is false, so the two cannot both be
        // true for one instant.
        return replayId != 0 && CTTimeUtils.getUTCtoDate(endDate).getTime() <= System.currentTimeMillis();
    }

    /**
     * Overwrites this object's fields with the content entry's and returns this for chaining. The
     * content entry names the live's course by its course set's default course.
     */
    public TrainingLive convert(TrainingContent.TrainingContentData data) {
        // Every field is replaced, even by null or 0, and data must be non-null.
        title = data.getTitle();
        courseId = data.getDefaultCourseId();
        courseSetId = data.getCourseSetId();
        targetId = data.getTargetId();
        targetType = data.getTargetType();
        replayId = data.getReplayId();
        startDate = data.getStartDate();
        endDate = data.getEndDate();
        duration = data.getDuration();
        teacher = data.getTeacher();
        return this;
    }

    /**
     * The live's teacher.
     */
    public static class Teacher implements Serializable {
        private String truename;
        private String mediumAvatar;

        public String getTruename() {
            return truename;
        }

        public String getMediumAvatar() {
            return mediumAvatar;
        }
    }
}
