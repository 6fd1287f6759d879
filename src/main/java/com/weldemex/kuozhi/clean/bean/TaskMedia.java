/*
 * Gson sets the three public strings by their JSON names.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * Media of a task (its player source). No field is read by the app yet.
 */
public class TaskMedia {
    public String mediaType;
    public String mediaSource;
    public String mediaUri;
}
