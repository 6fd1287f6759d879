package com.weldemex.kuozhi.v3.model.bal.test;

/**
 * One testpaper result, by question type. No field is read by the app yet.
 */
public class TestpaperResultType {
}
