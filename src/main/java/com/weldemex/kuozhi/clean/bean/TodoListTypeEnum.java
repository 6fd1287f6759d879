package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

/**
 * target_type values are matched to these constant names exactly. Renaming a constant breaks
 * parsing, and the item then falls back to other.
 */
public enum TodoListTypeEnum implements Serializable {


    /**
     * 对应sass中待办的枚举
     */
    all("全部"),

    classroom("专题"),

    offline_class("线下班"),

    course("线上课程"),

    project_plan("培训项目"),

    offline_activity("线下活动"),

    survey("问卷调查"),

    exam("专项考试"),

    offline_course("线下课程"),

    online_exam("线上考试"),

    offline_exam("线下考试"),

    questionnaire("讲师评价"),

    offline_course_homework("作业"),
    live_activity("直播授课"),

    /**
     * Four constants share this label, so toName cannot tell them apart.
     */
    offline_class_survey("讲师评价"),

    project_plan_survey("讲师评价"),
    live_activity_survey("讲师评价"),
    live("直播"),
    target_plan("531计划"),
    other("暂不支持该类型");

    private String mName;

    TodoListTypeEnum(String name) {
        mName = name;
    }

    /**
     * Returns the display label, not the constant name; use name() for the type string.
     */
    public String toName(){
        return mName;
    }

}
