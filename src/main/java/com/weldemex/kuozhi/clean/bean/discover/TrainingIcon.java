/*
 * Gson fills the four strings. type is a plain string, so a name with no matching
 * DiscoverItemRes.Type constant still parses and is left for the reader to handle.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import java.io.Serializable;

/**
 * A function icon of the discovery page. type is a DiscoverItemRes.Type name.
 */
public class TrainingIcon implements Serializable {
    private String type;
    private String title;
    private String logo;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
