/*
 * Holds the message text of an error the server reports inside a result. Only message is mapped.
 */
package com.weldemex.kuozhi.v3.entity.error;

/**
 * An error the server answers inside a result, e.g. {"error": {"code": 4, "message": "..."}}.
 */
public class Error {
    public String message;
}
