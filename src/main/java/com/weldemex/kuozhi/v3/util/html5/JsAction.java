/*
 * Each subclass handles one named web-page request; JsBridge calls handleAction on the UI thread
 * with the page's activity.
 */
package com.weldemex.kuozhi.v3.util.html5;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One action that an H5 page's script asks the app for; T is the message it comes with.
 */
public abstract class JsAction<T> {

    protected abstract void handleAction(AppCompatActivity context, T message);
}
