package com.weldemex.kuozhi.clean.bean.offlineCourse;

/**
 * An offline course. No field is read by the app yet.
 */
public class OfflineCourse {
}
