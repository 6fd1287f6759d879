/*
 * Gson fills every field by name. certificates may be null when absent, and rewardPoint and credit
 * are nested objects of the mystudy types. subscribed is false both when the user has not
 * subscribed and when the answer omits it.
 */
package com.weldemex.kuozhi.clean.bean.offlineCourse;

import com.weldemex.kuozhi.clean.bean.mystudy.Credit;
import com.weldemex.kuozhi.clean.bean.mystudy.RewardPoint;

import java.util.ArrayList;

/**
 * An offline course: its title, the certificates, reward points and credit that it gives, and
 * whether the signed-in user has subscribed to it.
 */
public class OfflineCourse {
    private int id;
    private String title;
    private ArrayList<String> certificates;
    private RewardPoint rewardPoint;
    private Credit credit;
    private boolean subscribed;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getCertificates() {
        return certificates;
    }

    public RewardPoint getRewardPoint() {
        return rewardPoint;
    }

    public Credit getCredit() {
        return credit;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
