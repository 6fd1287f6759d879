package com.weldemex.kuozhi.clean.bean.offlineCourse;

/**
 * A class (session) of an offline course. No field is read by the app yet.
 */
public class OfflineCourseClass {
}
