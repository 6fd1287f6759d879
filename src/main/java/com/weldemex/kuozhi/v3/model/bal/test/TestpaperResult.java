package com.weldemex.kuozhi.v3.model.bal.test;

/**
 * The testpaper of a task and the user's result on it. No field is read by the app yet.
 */
public class TestpaperResult {
}
