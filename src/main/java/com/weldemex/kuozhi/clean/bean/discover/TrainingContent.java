/*
 * Serializable holders for a training content section. A TrainingContent has an id, a title, a
 * plain-string type and a list of TrainingContentData. Each entry carries the union of fields used
 * by different kinds of items: cover and picture, times and dates, enrollment and project status,
 * membership counts, teacher, rating, durations and target ids. An entry may also carry a
 * RecentTask, which points at a task id, its title and its course id. All fields are private.
 * Every field has a getter except endTime in the nested entry class, and only some have setters,
 * so the rest can only be filled from outside through means other than these methods.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

import java.io.Serializable;
import java.util.List;

public class TrainingContent implements Serializable {

    private int id;
    private String title;
    /**
     * type stays a raw String. Nothing here converts it to DiscoverItemRes.Type or checks it
     * against known values.
     */
    private String type;

    private List<TrainingContentData> data;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * This returns the field itself, so a caller that changes the list changes this object. The
     * result is null when no data was set.
     */
    public List<TrainingContentData> getData() {
        return data;
    }

    /**
     * Nothing here checks which fields apply to a given entry. Unset ints read 0, booleans false,
     * the float 0.0, and objects and strings null.
     */
    public static class TrainingContentData implements Serializable {
        private Cover cover;
        private int id;
        private String name;
        private String courseTaskTitle;
        private String title;
        private int replayId;
        private int taskNum;
        private int studentNum;
        private int templateId;
        private String middlePicture;
        /**
         * All times and dates are kept as Strings, with no parsing or format check here, so any
         * comparison or formatting is up to the caller.
         */
        private String startTime;
        private String endTime;
        private String enrollmentEndDate;
        /**
         * enrollmentStartTime and enrollmentStartDate, like enrollmentEndTime and
         * enrollmentEndDate, are separate fields with their own accessors. Setting one never
         * updates the other.
         */
        private String enrollmentStartTime;
        private String startDate;
        private String endDate;
        private String projectStatus;
        private String enrollmentStatus;
        private String enrollmentEndTime;
        /**
         * requireEnrollment is an int, not a boolean. Its getter and setter pass the raw value
         * through unchanged.
         */
        private int requireEnrollment;
        private boolean isStudent;
        private int duration;
        private String targetType;
        private String enrollmentStartDate;
        private RecentTask recentTask;
        /**
         * teacher is typed as TrainingLive.Teacher, not the innerbean Teacher class. Code that
         * expects one cannot take the other.
         */
        private TrainingLive.Teacher teacher;
        private float evaluationScore;
        private boolean isMember;
        private int memberNum;
        /**
         * audioVideoDuration and duration are independent values, each with its own getter.
         * Neither is derived from the other.
         */
        private int audioVideoDuration;
        private int defaultCourseId;
        private int courseSetId;
        private int targetId;

        public int getId() {
            return id;
        }

        public int getTemplateId() {
            return templateId;
        }

        public String getTitle() {
            return title;
        }

        public float getEvaluationScore() {
            return evaluationScore;
        }

        public int getDefaultCourseId() {
            return defaultCourseId;
        }

        public int getAudioVideoDuration() {
            return audioVideoDuration;
        }

        public boolean isStudent() {
            return isStudent;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public Cover getCover() {
            return cover;
        }

        public String getMiddlePicture() {
            return middlePicture;
        }

        public void setMiddlePicture(String middlePicture) {
            this.middlePicture = middlePicture;
        }

        public String getCourseTaskTitle() {
            return courseTaskTitle;
        }

        public RecentTask getRecentTask() {
            return recentTask;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEnrollmentEndDate() {
            return enrollmentEndDate;
        }

        public void setEnrollmentEndDate(String enrollmentEndDate) {
            this.enrollmentEndDate = enrollmentEndDate;
        }

        public String getEnrollmentStartDate() {
            return enrollmentStartDate;
        }

        public void setEnrollmentStartDate(String enrollmentStartDate) {
            this.enrollmentStartDate = enrollmentStartDate;
        }

        public String getEnrollmentStartTime() {
            return enrollmentStartTime;
        }

        public void setEnrollmentStartTime(String enrollmentStartTime) {
            this.enrollmentStartTime = enrollmentStartTime;
        }

        public String getEnrollmentEndTime() {
            return enrollmentEndTime;
        }

        public void setEnrollmentEndTime(String enrollmentEndTime) {
            this.enrollmentEndTime = enrollmentEndTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getProjectStatus() {
            return projectStatus;
        }

        public void setProjectStatus(String projectStatus) {
            this.projectStatus = projectStatus;
        }

        public String getEnrollmentStatus() {
            return enrollmentStatus;
        }

        public void setEnrollmentStatus(String enrollmentStatus) {
            this.enrollmentStatus = enrollmentStatus;
        }

        public boolean isMember() {
            return isMember;
        }

        /**
         * Following the boolean property naming, the setter for isMember is named setMember and
         * writes the isMember field.
         */
        public void setMember(boolean member) {
            isMember = member;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public int getRequireEnrollment() {
            return requireEnrollment;
        }

        public void setRequireEnrollment(int requireEnrollment) {
            this.requireEnrollment = requireEnrollment;
        }

        public TrainingLive.Teacher getTeacher() {
            return teacher;
        }

        public void setTeacher(TrainingLive.Teacher teacher) {
            this.teacher = teacher;
        }

        public int getDuration() {
            return duration;
        }

        public int getReplayId() {
            return replayId;
        }

        public String getTargetType() {
            return targetType;
        }

        public int getCourseSetId() {
            return courseSetId;
        }

        public int getTargetId() {
            return targetId;
        }
    }

    /**
     * RecentTask has only getters, so its three values can only be filled from outside through
     * means other than setters. A section entry without one returns null from getRecentTask.
     */
    public static class RecentTask implements Serializable {
        private int taskId;
        private String title;
        private int courseId;

        public int getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public int getCourseId() {
            return courseId;
        }
    }
}
