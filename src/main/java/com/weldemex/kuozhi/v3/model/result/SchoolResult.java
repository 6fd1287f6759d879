package com.weldemex.kuozhi.v3.model.result;

/**
 * The school's site settings. No field is read by the app yet.
 */
public class SchoolResult {
}
