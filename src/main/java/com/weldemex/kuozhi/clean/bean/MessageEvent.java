/*
 * Both fields are final and set only in the constructor, so an event's body reference and code
 * never change after creation.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * EventBus event: a body and an event code telling receivers what it is.
 */
public class MessageEvent<T> {
    private final T mMessageBody;
    private final int mType;

    public MessageEvent(T messageBody, int type) {
        mMessageBody = messageBody;
        mType = type;
    }

    public T getMessageBody() {
        return mMessageBody;
    }

    public int getType() {
        return mType;
    }
}
