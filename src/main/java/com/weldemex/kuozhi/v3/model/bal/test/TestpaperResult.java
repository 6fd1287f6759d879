/*
 * Data holder pairing a testpaper's summary with the user's result. Both are nested static
 * classes, so TestpaperFullResult can reuse them.
 */
package com.weldemex.kuozhi.v3.model.bal.test;

import java.util.Map;

/**
 * The testpaper of a task and the user's result on it. No field is read by the app yet.
 */
public class TestpaperResult {
    public Testpaper testpaper;
    /**
     * The user's latest result, null before a first start.
     */
    public Result result;

    public static class Testpaper {
        public int id;
        public String name;
        public int score;
        public int itemCount;
    }

    public static class Result {
        public int id;
        /**
         * doing or finished.
         */
        public String status;
        /**
         * The answer given to each question, by question id.
         */
        public Map<String, String> answers;
    }
}
