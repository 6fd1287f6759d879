/*
 * Carries the data JsBridge parsed from a page's JSON to the matching JsAction.
 */
package com.weldemex.kuozhi.v3.util.html5.bean;

/**
 * A message a web page sends to the app, with its data.
 */
public class JsMessage<T> {
    private T data;

    public JsMessage(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
