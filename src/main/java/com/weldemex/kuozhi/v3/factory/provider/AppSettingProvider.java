/*
 * Forwards user changes to the application object. The in-memory user and the stored settings are
 * updated together.
 */
package com.weldemex.kuozhi.v3.factory.provider;

import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.User;

/**
 * The app's stored settings that belong to the signed-in user.
 */
public class AppSettingProvider {

    /**
     * null signs the user out of the stored settings.
     */
    public void setUser(User user) {
        // Relies on WeldemexApp.onCreate having set the static app.
        WeldemexApp.app.saveUser(user);
    }
}
