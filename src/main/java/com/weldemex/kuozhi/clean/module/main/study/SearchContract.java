/*
 * MVP contract for the search screen. The screen calls the presenter for suggestions, detail
 * searches, history storage and live playback. The presenter reports back through the view
 * callbacks, and the screen reads history and channel configuration synchronously.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;
import com.google.gson.JsonObject;

import java.util.List;

public interface SearchContract {
    interface Presenter extends BasePresenter {
        void searchDetail(String keyword);

        /**
         * The screen reads this while building the detail tabs. A null result leaves only the "全部"
         * tab.
         */
        List<TrainingChannel> getCachedMainPageConfig();

        void saveSearchWords(String keyword);

        /**
         * The screen calls this once a 250 ms debounce ends with non-empty trimmed text. Results
         * come back through `showSearchMatchingResult`.
         */
        void searchMatchingResult(String keyword);

        /**
         * The screen calls this whenever the trimmed text becomes empty, and when a keyword is
         * searched.
         */
        void cancelSearchMatching();

        void deleteAllKeywords();

        void deleteSearchWords(String keyword);

        void playLive(MatchingSearchResult result);

        void playReplay(MatchingSearchResult result);

        void playOpenCourseLive(MatchingSearchResult result);

        /**
         * Read synchronously whenever the history panel is shown. A null or empty result hides
         * that panel.
         */
        List<String> getSearchHistory();

        /**
         * The screen calls this when it is destroyed.
         */
        void detachView();
    }

    interface View extends IBaseView {
        void launchLiveTask(JsonObject liveTicket, String title, int taskId);

        void launchOpenCourseLive(String url, boolean isReplay);

        void launchLiveCloudSDKReplay(String url);

        /**
         * A null or empty list hides the suggestion panel.
         */
        void showSearchMatchingResult(List<MatchingSearchResult> results);
        void showSearchDetailResult(String keyword, SearchDetailResult result);

        void showSearchHistory(List<String> keywords);
    }
}
