/*
 * Start and stop hooks for a screen's work; BaseDialogFragment calls unsubscribe when its view is
 * destroyed.
 */
package com.weldemex.kuozhi.clean.module.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
