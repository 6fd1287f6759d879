/*
 * Gson fills error by field name. Error also has a constructor, so an error can be built in code
 * without parsing.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * The error part of a failed API answer: {"error":{"code":N,"message":"..."}}.
 */
public class ErrorResult {
    public Error error;

    public static class Error {
        public int code;
        public String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
