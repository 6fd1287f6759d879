/*
 * Gson fills id from the JSON key "id"; a message without that key leaves it at 0.
 */
package com.weldemex.kuozhi.v3.util.html5.bean;

/**
 * Data of a web page's request to open a native page: the id of what to open.
 */
public class JsWebViewLinkBean {
    private int id;

    public int getId() {
        return id;
    }
}
