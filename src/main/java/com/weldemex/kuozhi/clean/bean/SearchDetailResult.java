/*
 * Groups search results into six lists by kind, each holding TrainingContent.TrainingContentData:
 * course, live, classroom, project plan, offline course and offline activity. The class has only
 * getters, and isNoResult reports whether any of the six lists arrived.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;

import java.io.Serializable;
import java.util.List;

public class SearchDetailResult implements Serializable {

    private List<TrainingContent.TrainingContentData> course;

    public List<TrainingContent.TrainingContentData> getCourse() {
        return course;
    }

    public List<TrainingContent.TrainingContentData> getLive() {
        return live;
    }

    public List<TrainingContent.TrainingContentData> getClassroom() {
        return classroom;
    }

    public List<TrainingContent.TrainingContentData> getProjectPlan() {
        return projectPlan;
    }

    public List<TrainingContent.TrainingContentData> getOfflineCourse() {
        return offlineCourse;
    }

    public List<TrainingContent.TrainingContentData> getOfflineActivity() {
        return offlineActivity;
    }

    private List<TrainingContent.TrainingContentData> live;
    private List<TrainingContent.TrainingContentData> classroom;
    private List<TrainingContent.TrainingContentData> projectPlan;
    private List<TrainingContent.TrainingContentData> offlineCourse;
    private List<TrainingContent.TrainingContentData> offlineActivity;


    /**
     * True only when all six lists are null; a list that is present but empty counts as a result,
     * so a response with six empty lists gives false.
     */
    public boolean isNoResult() {
        return course == null && live == null && classroom == null && projectPlan == null && offlineCourse == null && offlineActivity == null;
    }
}
