/*
 * Gson fills user from the member answer and leaves it null when it is absent.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.v3.model.bal.User;

/**
 * The current user's membership of one course. A null user means the user has not joined.
 */
public class CourseMember {
    public User user;
}
