/*
 * The two constructors make the two kinds. A named type has code 0, and a numbered type has a null
 * type. MessageEngine tells the kinds apart by that null.
 */
package com.weldemex.kuozhi.v3.model.sys;

/**
 * A message a MessageEngine callback listens for: a named message or a numbered one.
 */
public class MessageType {
    public final String type;
    public final int code;

    public MessageType(String type) {
        this.type = type;
        this.code = 0;
    }

    public MessageType(int code) {
        this.type = null;
        this.code = code;
    }
}
