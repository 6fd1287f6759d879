/*
 * Gson fills type and title from each entry of the main page settings list.
 */
package com.weldemex.kuozhi.clean.bean.discover;

/**
 * A channel (tab) of the discovery page: its type, such as "course", and its title.
 */
public class TrainingChannel {
    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
