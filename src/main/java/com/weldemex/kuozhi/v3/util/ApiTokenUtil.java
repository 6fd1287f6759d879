/*
 * Gives callers a token string that is never null, read from WeldemexApp.app.
 */
package com.weldemex.kuozhi.v3.util;

import com.weldemex.kuozhi.v3.WeldemexApp;

public class ApiTokenUtil {

    /**
     * The signed-in user's token, or "" when nobody is signed in.
     */
    public static String getToken() {
        String token = WeldemexApp.app.token;
        return token == null ? "" : token;
    }
}
