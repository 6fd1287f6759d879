package com.weldemex.kuozhi.clean.bean;

/**
 * A page of offline-course items, as the offline-course API answers it. No field is read by the
 * app yet.
 */
public class DataPageResult<T> {
}
