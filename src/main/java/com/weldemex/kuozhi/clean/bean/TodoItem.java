/*
 * Models one to-do entry with status fields for exams, surveys, offline work and plans, plus
 * nested child entries. Numeric time strings drive isTodoInProgress, isTodoNotStart and isTimeout,
 * and isClickable combines those with the per-type status fields to decide, for each target type,
 * whether the entry is clickable. getPendingChildren and getHideChildren split child by isPending
 * and cache each result on first call. The expansion and last-child flags are changed only through
 * their setters and are never derived here.
 */
package com.weldemex.kuozhi.clean.bean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One to-do entry, optionally with child entries in child. Times are numeric strings of epoch
 * seconds, and the "0" / "0" pair is handled separately by hasNoTimeLimit.
 */
public class TodoItem implements Serializable {
    private int id;
    @SerializedName("parent_id")
    private int parentId;
    private String title;
    private String status;
    @SerializedName("target_id")
    private int targetId;
    @SerializedName("target_type")
    private TodoListTypeEnum targetType;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("join_time")
    private String joinTime;
    private List<TodoItem> child;
    // 子节点列表是否展开
    private boolean isChildrenExpand = true;
    // 已完成的子节点是否展开
    private boolean isHideChildrenExpand;
    // 待办的子节点
    private List<TodoItem> pendingChildren;
    // 已完成的子节点
    private List<TodoItem> hideChildren;
    //是否是该父节点下待办的最后一个孩子节点（只有父级才有）
    private boolean isLastPendingChild;
    //是否是该父节点下已完成的最后一个孩子节点（只有父级才有）
    private boolean isLastHideChild;
    //    直播任务返回的status：直播状态(ready:未开课,building:直播中,finished:已结束)
    private String replayStatus;
    /**
     * times : 0
     * examFinishedCount : 0
     * fullScore : --
     * examPassedStatus : notStart
     * bestExamResult : --
     */

    //是否是该父节点下的最后一个孩子节点
    private boolean isLastChild;

//  代办考试相关---start

    //进行考试次数
    private int examFinishedCount;
    //试卷满分
    private String fullScore;
    //试卷及格状态 passed,reviewing,unpassed,notStart,doing
    private String examPassedStatus;
    //最高成绩
    private String bestExamResult;
    //最大考试次数 -1-无次数限制
    private String times;

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }
//    代办考试相关---end


    private String place;
//    线下课程测验相关---start
    private String offlineActivityAttendedStatus;
    private String signStatus;
    private String offlineActivityPassedStatus;
    private String offlineExamStatus;
    private String offlineExamScore;
    private String offlineExamFullScore;
    //  线下课程测验相关---end
    private String auditStatus;
    private boolean isSubmited;
    private String inspectStatus;
    private String homeworkStatus;
    private String hideResult;
    private String url;
    private String surveyResult;
    private String isResultVisible;
    private String code;

    public String getCode() {
        return code;
    }

    public TodoListTypeEnum getTargetType() {
        // Replaces a null type, such as a missing target_type, with other and stores it, so later
        // calls and isClickable never see null.
        if (targetType == null) {
            targetType = TodoListTypeEnum.other;
        }
        return targetType;
    }

    public boolean isSubmited() {
        return isSubmited;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getInspectStatus() {
        return inspectStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    /**
     * Parses times as an int; null, empty or non-numeric text gives -1000, which differs from -1
     * (no limit) and from any non-negative attempt count, so isExamRedo then returns false.
     */
    public int getTimes() {
        try {
            return Integer.parseInt(times);
        } catch (Exception e) {
            return -1000;
        }
    }

    public int getExamFinishedCount() {
        return examFinishedCount;
    }

    public String getFullScore() {
        return fullScore;
    }

    public String getExamPassedStatus() {
        return examPassedStatus;
    }

    public String getBestExamResult() {
        return bestExamResult;
    }

    public String getPlace() {
        return place;
    }

    public String getOfflineActivityAttendedStatus() {
        return offlineActivityAttendedStatus;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getOfflineActivityPassedStatus() {
        return offlineActivityPassedStatus;
    }

    public String getOfflineExamStatus() {
        return offlineExamStatus;
    }

    public String getOfflineExamScore() {
        return offlineExamScore;
    }

    public String getOfflineExamFullScore() {
        return offlineExamFullScore;
    }

    public String getHomeworkStatus() {
        return homeworkStatus;
    }

    public String getHideResult() {
        return hideResult;
    }

    /**
     * True only for the exact string "1"; null or any other value gives false, and isResultVisible
     * follows the same rule.
     */
    public boolean isHideResult() {
        return StringUtils.equals(hideResult, "1");
    }

    public String getUrl() {
        return url;
    }

    public String getSurveyResult() {
        return surveyResult;
    }

    public String getIsResultVisible() {
        return isResultVisible;
    }

    public boolean isResultVisible() {
        return StringUtils.equals(isResultVisible, "1");
    }

    public List<TodoItem> getChild() {
        return child;
    }

    public boolean isChildrenExpand() {
        return isChildrenExpand;
    }

    public void setChildrenExpand(boolean childrenExpand) {
        isChildrenExpand = childrenExpand;
    }

    public boolean isHideChildrenExpand() {
        return isHideChildrenExpand;
    }

    public void setHideChildrenExpand(boolean hideChildrenExpand) {
        isHideChildrenExpand = hideChildrenExpand;
    }

    //  分类待办和已完成子列表
    public List<TodoItem> getPendingChildren() {
        // Without children this returns the field unchanged instead of an empty list, so callers
        // can receive null.
        if (!hasChildren()) {
            return this.pendingChildren;
        }
        // Built once and cached, so later status changes in the children are not reflected.
        // Example: children A "pending" and B "finished" give [A] here and [B] from
        // getHideChildren, so the two lists together hold each child once.
        if (this.pendingChildren == null) {
            this.pendingChildren = new ArrayList<>();
            for (TodoItem child : child) {
                if (child.isPending()) {
                    this.pendingChildren.add(child);
                }
            }
        }
        return pendingChildren;
    }

    public List<TodoItem> getHideChildren() {
        if (!hasChildren()) {
            return this.hideChildren;
        }
        if (this.hideChildren == null) {
            this.hideChildren = new ArrayList<>();
            for (TodoItem child : child) {
                if (!child.isPending()) {
                    this.hideChildren.add(child);
                }
            }
        }
        return hideChildren;
    }

    public boolean hasChildren() {
        return child != null && child.size() > 0;
    }

    /**
     * Status must equal "pending" exactly; null, other text or a different case counts as done and
     * lands in the hidden list.
     */
    public boolean isPending() {
        return StringUtils.equals(status, "pending");
    }

    // 有待办的子节点，可展开/收起
    public boolean isExpand() {
        // Expandable only when the entry itself is pending and has at least one child; a finished
        // parent with children is not.
        return isPending() && hasChildren();
    }

    /**
     * parentId stays 0 when parent_id is absent, so such entries count as first level.
     */
    public boolean isFirstLevel() {
        return parentId == 0;
    }

    public boolean isLastChild() {
        return isLastChild;
    }

    public void setLastChild(boolean lastChild) {
        isLastChild = lastChild;
    }

    public boolean isLastPendingChild() {
        return isLastPendingChild;
    }

    public void setLastPendingChild(boolean lastPendingChild) {
        isLastPendingChild = lastPendingChild;
    }

    public boolean isLastHideChild() {
        return isLastHideChild;
    }

    public void setLastHideChild(boolean lastHideChild) {
        isLastHideChild = lastHideChild;
    }


    /**
     * Each branch tests one or more target types and returns; a type not named here, such as all,
     * offline_exam, questionnaire, offline_course_homework or other, falls through to false.
     * Branches that call isTodoInProgress throw NumberFormatException when a time is null or not
     * numeric.
     */
    public boolean isClickable() {
        if (getTargetType() == TodoListTypeEnum.course) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.live) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.classroom) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.offline_activity) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.exam || getTargetType() == TodoListTypeEnum.online_exam) {
            // Example, in progress: times "3", examFinishedCount 1, status "unpassed" makes
            // isExamRedo true, so the entry is clickable. A first attempt (count 0, times "3")
            // passes the second check. With times "2" and count 2, both checks fail because the
            // attempts are used up.
            if (isTodoInProgress() && isExamRedo()) {
                return true;
            }
            if (isTodoInProgress() && !(getTimes() == examFinishedCount) && !StringUtils.equals(examPassedStatus, "reviewing")) {
                return true;
            }
            return false;
        }

        if (getTargetType() == TodoListTypeEnum.live_activity) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.survey) {
            // In progress and not finished is clickable; in progress and finished is clickable
            // only when results are visible; outside the time window it is never clickable.
            if (isTodoInProgress() && !StringUtils.equals(surveyResult, "finished")) {
                return true;
            } else if (isTodoInProgress() && StringUtils.equals(surveyResult, "finished")) {
                return isResultVisible();
            }
            return false;
        }

        if (getTargetType() == TodoListTypeEnum.project_plan) {
            return true;
        }

        if (getTargetType() == TodoListTypeEnum.offline_class || getTargetType() == TodoListTypeEnum.offline_course) {
            return true;
        }
        if (getTargetType() == TodoListTypeEnum.project_plan_survey || getTargetType() == TodoListTypeEnum.live_activity_survey || getTargetType() == TodoListTypeEnum.offline_class_survey) {
            // Requires being in progress and a non-empty url; time is checked first, so an entry
            // outside its window gives false whatever the url.
            return !isTodoInProgress() || StringUtils.isEmpty(url) ? false : true;
        }

        if (getTargetType() == TodoListTypeEnum.target_plan) {
            // An unsubmitted plan is clickable only while in progress; a submitted plan is
            // clickable when auditStatus is rejected or passed, regardless of time, and any other
            // audit status gives false.
            return (!isSubmited && isTodoInProgress()) || (isSubmited && StringUtils.equals(auditStatus, "rejected")) || (isSubmited && StringUtils.equals(auditStatus, "passed"));
        }

        return false;
    }

    public boolean isExamSubmit() {
        // Anything other than notStart or doing counts as submitted, including null and reviewing.
        return !StringUtils.equals(examPassedStatus, "notStart") && !StringUtils.equals(examPassedStatus, "doing");
    }


    public boolean isExamRedo() {
        // No attempt yet means no redo. Otherwise a redo needs a status other than reviewing and
        // either unlimited times (-1) or fewer attempts than the limit: times "-1" with 5 attempts
        // gives true, and times "3" with 3 attempts gives false.
        if (examFinishedCount == 0) {
            return false;
        }
        return !StringUtils.equals(examPassedStatus, "reviewing") && (getTimes() == -1 || examFinishedCount < getTimes());
    }

    /**
     * Seconds times 1000 compare against milliseconds; "60" becomes 60000. Both bounds are
     * exclusive, and a null or non-numeric time throws NumberFormatException. The "0" / "0" pair,
     * no time limit, is always in progress.
     */
    public boolean isTodoInProgress() {
        // && binds tighter than ||, so this reads noLimit || (start < now && end > now); the
        // no-limit case returns before any parsing.
        return hasNoTimeLimit() || Long.parseLong(getStartTime()) * 1000 < System.currentTimeMillis() && Long.parseLong(getEndTime()) * 1000 > System.currentTimeMillis();
    }

    public boolean isTodoNotStart(){
        // There is no no-limit shortcut here: a start of "0" gives 0, which is never after now, so
        // the result is false; a null start throws NumberFormatException.
        return Long.parseLong(getStartTime()) * 1000 > System.currentTimeMillis();
    }

    public boolean isTimeout() {
        // Unlike isTodoInProgress, the "0" / "0" pair gets no special case: an end of "0" gives 0
        // < now, so this returns true for an entry that isTodoInProgress treats as in progress.
        return Long.parseLong(getEndTime()) * 1000 < System.currentTimeMillis();
    }

    // 开始与结束时间均为 0
    private boolean hasNoTimeLimit() {
        // Both values must be exactly "0"; a single zero bound, "00" or null does not count.
        return StringUtils.equals("0", startTime) && StringUtils.equals("0", endTime);
    }
}
