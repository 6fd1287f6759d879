/*
 * Serializable so a user can go into an Intent or Bundle. WeldemexApp also stores it as JSON
 * through GsonUtils.
 */
package com.weldemex.kuozhi.v3.model.bal;

import java.io.Serializable;

/**
 * The signed-in user, as the school answers it and the app keeps it in its settings.
 */
public class User implements Serializable {
    public int id;
    public String nickname;
    public String mediumAvatar;

    public String getMediumAvatar() {
        return mediumAvatar;
    }
}
