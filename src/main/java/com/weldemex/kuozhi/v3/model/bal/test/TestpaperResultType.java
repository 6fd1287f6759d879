/*
 * Data holder for one result's totals, broken down per question type.
 */
package com.weldemex.kuozhi.v3.model.bal.test;

import java.util.Map;

/**
 * One testpaper result, by question type. No field is read by the app yet.
 */
public class TestpaperResultType {
    public int id;
    public String status;
    public int score;
    public int totalScore;
    /**
     * The scores by question type.
     */
    public Map<String, TypeScore> types;

    public static class TypeScore {
        public int count;
        public int right;
        public int score;
    }
}
