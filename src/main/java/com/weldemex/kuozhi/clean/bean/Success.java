package com.weldemex.kuozhi.clean.bean;

/**
 * Answer of a request that only reports success. No field is read by the app yet.
 */
public class Success {
}
