/*
 * Serializable teacher record. getName returns truename when it is non-empty, else nickname, which
 * may itself be null. getAvatar returns "" when avatar is null, else the avatar's middle value.
 */
package com.weldemex.kuozhi.clean.bean.innerbean;

import android.text.TextUtils;

import java.io.Serializable;

public class Teacher implements Serializable {

    public int id;
    private String nickname;
    public String title;
    private String truename;
    public Avatar avatar;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        if (!TextUtils.isEmpty(truename)) {
            return truename;
        }
        return nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar.middle;
    }
}
