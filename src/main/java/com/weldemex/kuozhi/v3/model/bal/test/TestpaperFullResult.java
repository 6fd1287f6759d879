package com.weldemex.kuozhi.v3.model.bal.test;

/**
 * A testpaper with its questions and the answers of one result. No field is read by the app yet.
 */
public class TestpaperFullResult {
}
