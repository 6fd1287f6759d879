/*
 * Response body of HomeworkApi.getHomeworkResult. Most fields are public. showScore is private and
 * read through isShowScore.
 */
package com.weldemex.kuozhi.homework.model;

import java.util.List;

/**
 * The user's result of a homework. status is "reviewing" or "finished"; passedStatus of a finished
 * result is "passed", "unpassed" or "none".
 */
public class HomeworkResult {
    public int id;
    public int homeworkId;
    public String status;
    public String passedStatus;
    /**
     * score is kept as the text the server sends, not as a number.
     */
    public String score;
    public String teacherSay;
    /**
     * The answered questions.
     */
    public List<Object> items;
    private boolean showScore;

    public boolean isShowScore() {
        return showScore;
    }
}
