/*
 * In-process publish/subscribe hub kept as one static instance. Callbacks register themselves in a
 * list. sendMsg matches named types by string. sendMsgToTaget matches numbered types, but only on
 * callbacks of one exact class. Delivery is synchronous, on the caller's thread, in registration
 * order.
 */
package com.weldemex.kuozhi.v3.core;

import android.os.Bundle;

import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers named messages to the registered callbacks that listen for them, and numbered
 * messages to the callbacks of one class.
 */
public class MessageEngine {
    private static final MessageEngine INSTANCE = new MessageEngine();
    private final List<MessageCallback> mCallbacks = new ArrayList<>();

    public static MessageEngine getInstance() {
        return INSTANCE;
    }

    public void registMessageSource(MessageCallback callback) {
        // The list allows duplicates, so a callback registered twice is invoked twice per match.
        mCallbacks.add(callback);
    }

    public void unRegistMessageSource(MessageCallback callback) {
        mCallbacks.remove(callback);
    }

    public void sendMsg(String msgType, Bundle body) {
        // Iterates a copy, so a callback may register or unregister during delivery without a
        // ConcurrentModificationException.
        for (MessageCallback callback : new ArrayList<>(mCallbacks)) {
            for (MessageType type : callback.getMsgTypes()) {
                // Numbered types have a null type, so they never match here. A null msgType throws
                // at equals.
                if (msgType.equals(type.type)) {
                    callback.invoke(new WidgetMessage(type, body));
                }
            }
        }
    }

    public void sendMsgToTaget(int code, Bundle body, Class<?> target) {
        for (MessageCallback callback : new ArrayList<>(mCallbacks)) {
            // Exact class comparison: a subclass of target does not receive the message.
            if (callback.getClass() != target) {
                continue;
            }
            for (MessageType type : callback.getMsgTypes()) {
                // Only numbered types match. A callback listing one code twice is invoked twice.
                if (type.type == null && type.code == code) {
                    callback.invoke(new WidgetMessage(type, body));
                }
            }
        }
    }

    public interface MessageCallback {
        MessageType[] getMsgTypes();

        int getMode();

        void invoke(WidgetMessage message);
    }
}
