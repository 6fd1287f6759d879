/*
 * Holds fixed strings the app joins to school URLs: the path of the H5 search page, and the keys
 * the mine page looks up in the school's H5 link map.
 */
package com.weldemex.kuozhi.v3.util;

public class Const {
    /**
     * H5 search page, appended to WeldemexApp.app.host (which has no trailing slash).
     */
    public static final String URL_SEARCH = "/mobile/main#/search";

    /**
     * Keys of the school's H5 link map (the JSON object of AppAPI.getH5Link) that the mine page
     * opens.
     */
    public static class MINE_H5_URL_KEY {
        public static final String URL_REWARD_POINT = "rewardPoint";
        public static final String URL_MY_QA = "myQA";
        public static final String URL_MY_GROUP = "myGroup";
        public static final String URL_MY_CREDITS = "myCredits";
        public static final String URL_MY_CERTIFICATE = "myCertificate";
        public static final String URL_MY_KNOWLEDGE_BASE = "myKnowledgeBase";
    }
}
