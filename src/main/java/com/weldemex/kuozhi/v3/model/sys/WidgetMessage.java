/*
 * Immutable pair that MessageEngine hands to a callback: the MessageType that matched and the
 * Bundle as the sender passed it.
 */
package com.weldemex.kuozhi.v3.model.sys;

import android.os.Bundle;

public class WidgetMessage {
    public final MessageType type;
    public final Bundle data;

    public WidgetMessage(MessageType type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
