/*
 * Both the constructor and unBindServer do nothing. Callers may create the provider and unbind
 * without any bind before.
 */
package com.weldemex.kuozhi.v3.model.provider;

import android.content.Context;

/**
 * The instant-messaging service connection. This app starts no IM service, so there is never a
 * connection to unbind.
 */
public class IMServiceProvider {
    public IMServiceProvider(Context context) {
    }

    public void unBindServer() {
    }
}
