/*
 * Gson sets result by name, and a missing result stays null.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * Answer of a task learning event. result is the task status after the event, "finish" when the
 * task is done.
 */
public class TaskEvent {
    public String result;
}
