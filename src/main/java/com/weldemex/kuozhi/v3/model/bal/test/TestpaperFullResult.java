/*
 * Data holder that reuses TestpaperResult's Testpaper and Result types. Alongside them it carries
 * a list of question items.
 */
package com.weldemex.kuozhi.v3.model.bal.test;

import java.util.List;

/**
 * A testpaper with its questions and the answers of one result. No field is read by the app yet.
 */
public class TestpaperFullResult {
    public TestpaperResult.Testpaper testpaper;
    public List<Item> items;
    public TestpaperResult.Result result;

    public static class Item {
        public int id;
        public String type;
        public String stem;
        /**
         * The options of a choice question.
         */
        public List<String> choices;
        public int score;
        /**
         * The right answer, given only once the result is finished.
         */
        public String answer;
    }
}
