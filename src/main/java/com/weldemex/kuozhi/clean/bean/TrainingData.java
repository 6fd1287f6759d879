/*
 * Mutable view of a training item for display, filled either through setters or by convert, which
 * copies from a TrainingContent.TrainingContentData into this instance. getPicture and
 * getCourseTaskTitle add fallbacks so callers get a picture source and a title that is never null.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;
import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

public class TrainingData {
    /**
     * 培训项目 ID
     */
    private int id;

    /**
     * 培训项目 标题
     */
    private String title;

    /**
     * 培训项目 封面
     */
    private Cover cover;
    /**
     * Fallback picture that getPicture reads only when cover is null.
     */
    private String middlePicture;
    /**
     * 培训项目 内容包含任务数量
     */
    private int taskNum;

    /**
     * 当前用户是否已加入该项目
     */
    private boolean isStudent;

    /**
     * 上次学习的任务名字
     */
    private String courseTaskTitle;

    /**
     * 评分
     */
    private float evaluationScore;

    /**
     * 学习人数
     */
    private int studentNum;

    /**
     * convert does not set this, so it keeps whatever value it had (0 for a new instance) unless
     * setDefaultCourseId is called.
     */
    private int defaultCourseId;
    private int audioVideoDuration;
    private TrainingContent.RecentTask recentTask;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(float evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public int getDefaultCourseId() {
        return defaultCourseId;
    }

    public void setDefaultCourseId(int defaultCourseId) {
        this.defaultCourseId = defaultCourseId;
    }

    public int getAudioVideoDuration() {
        return audioVideoDuration;
    }

    public void setAudioVideoDuration(int audioVideoDuration) {
        this.audioVideoDuration = audioVideoDuration;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    public String getCourseTaskTitle() {
        // Turns null into an empty string, so callers can use the title without a null check.
        if (courseTaskTitle == null) {
            return "";
        }
        return courseTaskTitle;
    }

    public String getPicture() {
        // A non-null cover wins even if its middle field is null; middlePicture is read only when
        // cover itself is null.
        return cover != null ? cover.middle : middlePicture;
    }

    public TrainingContent.RecentTask getRecentTask() {
        return recentTask;
    }

    /**
     * Overwrites this object's fields from the given data and returns this for chaining, as in new
     * TrainingData().convert(d). A null argument throws NullPointerException at the first getter
     * call. Fields it does not copy, such as defaultCourseId, keep their values.
     */
    public TrainingData convert(TrainingContent.TrainingContentData trainingContentData) {
        id = trainingContentData.getId();
        title = trainingContentData.getTitle();
        cover = trainingContentData.getCover();
        middlePicture = trainingContentData.getMiddlePicture();
        isStudent = trainingContentData.isStudent();
        courseTaskTitle = trainingContentData.getCourseTaskTitle();
        recentTask = trainingContentData.getRecentTask();
        studentNum = trainingContentData.getStudentNum();
        evaluationScore = trainingContentData.getEvaluationScore();
        taskNum = trainingContentData.getTaskNum();
        audioVideoDuration = trainingContentData.getAudioVideoDuration();
        return this;
    }
}
