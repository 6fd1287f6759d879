/*
 * One card type for project plans, offline activities and offline courses. Gson fills it straight
 * from an offline search answer, or convert copies a discovery content entry into it, so either
 * source gives the same getters. The getters only return fields, except getDisplayTitle, which
 * picks between title and name.
 */
package com.weldemex.kuozhi.clean.bean;

import android.text.TextUtils;

import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;
import com.weldemex.kuozhi.clean.bean.innerbean.Cover;

/**
 * Offline card data (project plan, offline activity or offline course), filled either by parsing
 * or by convert. Dates are UTC strings.
 */
public class OfflineClassInfo {
    private int id;
    /**
     * The offline course an offline card belongs to.
     */
    private int templateId;
    private String title;
    private String name;
    private Cover cover;
    private String startDate;
    private String endDate;
    private String enrollmentStartDate;
    private String enrollmentEndDate;
    private int memberNum;
    /**
     * 0 when no enrollment is needed.
     */
    private int requireEnrollment;

    public int getId() {
        return id;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * The title, or the name when the title is empty.
     */
    public String getDisplayTitle() {
        // TextUtils.isEmpty treats null and "" alike, so a null title with name "A" gives "A".
        // When both are empty, the name is returned, and it may be null.
        return TextUtils.isEmpty(title) ? name : title;
    }

    public Cover getCover() {
        return cover;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEnrollmentStartDate() {
        return enrollmentStartDate;
    }

    public String getEnrollmentEndDate() {
        return enrollmentEndDate;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public int getRequireEnrollment() {
        return requireEnrollment;
    }

    /**
     * Overwrites this object's fields with the content entry's and returns this for chaining.
     */
    public OfflineClassInfo convert(TrainingContent.TrainingContentData data) {
        // Every field is replaced, even by null or 0 from the entry, so earlier values never
        // survive. data must be non-null.
        id = data.getId();
        templateId = data.getTemplateId();
        title = data.getTitle();
        name = data.getName();
        cover = data.getCover();
        startDate = data.getStartDate();
        endDate = data.getEndDate();
        enrollmentStartDate = data.getEnrollmentStartDate();
        enrollmentEndDate = data.getEnrollmentEndDate();
        memberNum = data.getMemberNum();
        requireEnrollment = data.getRequireEnrollment();
        return this;
    }
}
