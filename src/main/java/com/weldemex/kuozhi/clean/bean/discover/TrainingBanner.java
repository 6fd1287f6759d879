/*
 * Gson fills the three strings. params is kept as a string even when it holds an id, so callers
 * parse it themselves.
 */
package com.weldemex.kuozhi.clean.bean.discover;

import java.io.Serializable;

/**
 * A discovery banner: its image url, and what a tap opens (action such as "course", params the
 * id).
 */
public class TrainingBanner implements Serializable {
    private String url;
    private String action;
    private String params;

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }
}
