/*
 * Search screen that switches between three panels: the saved-history list, live suggestions while
 * typing, and a tabbed detail result. Text edits and focus gain are debounced through a shared
 * `Timer`: each event cancels the pending task and schedules a new one 250 ms later, which either
 * restores history (empty text) or asks the presenter for suggestions. Pressing search or tapping
 * a history word saves the keyword and requests the detail result, which the presenter returns
 * through `showSearchDetailResult` to build one tab per configured channel. Tapping a suggestion
 * routes by its type to a course, classroom, live, project, offline or class page. The `stopMatch`
 * flag lets a programmatic `setText` skip one debounce cycle.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.MatchingSearchResult;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.main.find.discovery.ClassroomFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.CourseFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.LiveFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineActivityFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.OfflineCourseFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.ProjectPlanFragment;
import com.weldemex.kuozhi.clean.module.main.find.discovery.SearchAllResultFragment;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.databinding.ActivitySearchBinding;
import com.weldemex.kuozhi.v3.listener.NormalCallback;
import com.weldemex.kuozhi.v3.util.InputUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchContract.Presenter>
        implements SearchContract.View {

    private SearchHistoryAdapter mSearchHistoryAdapter;
    private MatchingSearchAdapter mMatchingSearchAdapter;
    /**
     * Replaced on every debounce because a cancelled `Timer` cannot schedule again. Created in the
     * constructor so the listeners can always call `cancel` on it.
     */
    private Timer timer;
    /**
     * Set just before a history word is written into the field, so the text callback that follows
     * returns early and resets the flag instead of requesting suggestions over the detail result.
     */
    private boolean stopMatch;
    /**
     * Kept index-aligned with `fragmentTabNames`: position n holds the page whose tab title is
     * name n.
     */
    private final ArrayList<Fragment> fragmentColumns = new ArrayList<>();
    private final ArrayList<String> fragmentTabNames = new ArrayList<>();
    private SearchFragmentStateAdapter mAdapter;

    @Override
    protected SearchContract.Presenter createPresenter() {
        return new SearchPresenter(this);
    }

    public static void launch() {
        // Uses the top activity as the context, and the intent carries no extras.
        Context context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public SearchActivity() {
        timer = new Timer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        initViews();
        initEvents();
    }

    /**
     * 有焦点时触摸屏幕 - 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputUtils.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initViews() {
        // Swiping is off, so pages change only through the tabs.
        getBinding().vpSearchResult.setUserInputEnabled(false);
        KeyboardUtils.showSoftInput(getBinding().etSearch);
        getBinding().rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvSearchMatchResult.setLayoutManager(new LinearLayoutManager(this));
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        mMatchingSearchAdapter = new MatchingSearchAdapter();
        getBinding().rvSearchHistory.setAdapter(mSearchHistoryAdapter);
        getBinding().rvSearchMatchResult.setAdapter(mMatchingSearchAdapter);
        showSearchHistoryPanel();
    }

    private void initEvents() {
        getBinding().etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The task runs on the timer's thread, so all view and presenter work is posted
                // back with `runOnUiThread`.
                if (hasFocus) {
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                // The text is read when the task fires, not at focus time, so the
                                // request uses whatever the field holds after the 250 ms delay.
                                if (getBinding().etSearch.getText().toString().trim().length() == 0) {
                                    mPresenter.cancelSearchMatching();
                                    getBinding().llSearchResult.setVisibility(View.GONE);
                                    getBinding().llSearchHistory.setVisibility(View.VISIBLE);
                                    getBinding().rvSearchMatchResult.setVisibility(View.GONE);
                                    showSearchHistoryPanel();
                                } else {
                                    getBinding().llSearchResult.setVisibility(View.GONE);
                                    mPresenter.searchMatchingResult(getBinding().etSearch.getText().toString().trim());
                                }
                            });
                        }
                    }, 250);
                } else {
                    // Losing focus, including the `clearFocus` at the end of a history tap, hides
                    // the keyboard.
                    KeyboardUtils.hideSoftInput(getBinding().etSearch);
                }
            }
        });

        addTextChanged();

        getBinding().etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(getBinding().etSearch);
                // A pending match, and one still being answered, is dropped so it cannot replace
                // the detail result. The next text change or focus gain creates a new Timer.
                timer.cancel();
                mPresenter.cancelSearchMatching();
                String searchKey = getBinding().etSearch.getText().toString().trim();
                mPresenter.saveSearchWords(searchKey);
                mPresenter.searchDetail(searchKey);
            }
            // Returning false leaves the IME action to its default handling as well.
            return false;
        });

        getBinding().tvCancel.setOnClickListener(view -> {
            finish();
        });

        // Clears all saved keywords and hides the history panel at once, without re-reading the
        // list.
        getBinding().ivHistoryTrash.setOnClickListener(view -> {
            mPresenter.deleteAllKeywords();
            getBinding().llSearchHistory.setVisibility(View.GONE);
        });

        mSearchHistoryAdapter.addChildClickViewIds(R.id.tv_search_result, R.id.iv_close);

        mSearchHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_search_result) {
                // Must be set before `setText`, or the text callback would start a suggestion
                // request.
                stopMatch = true;
                String key = mSearchHistoryAdapter.getItem(position);
                getBinding().etSearch.setText(key);
                getBinding().etSearch.setSelection(key.length());
                KeyboardUtils.hideSoftInput(getBinding().etSearch);
                mPresenter.saveSearchWords(key);
                mPresenter.searchDetail(key);
                getBinding().etSearch.clearFocus();
            } else if (view.getId() == R.id.iv_close) {
                // The panel is refreshed from the presenter afterwards, which hides it once the
                // last word is removed.
                mPresenter.deleteSearchWords(mSearchHistoryAdapter.getItem(position));
                showSearchHistoryPanel();
            }
        });

        mMatchingSearchAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MatchingSearchResult result = mMatchingSearchAdapter.getItem(position);
            if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.course.toString())) {
                RouterHelper.getInstance().toCourse(result.getCourseSetId());
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.classroom.toString())) {
                RouterHelper.getInstance().toClassroom(result.getId());
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.live.toString())) {
                // Only live items need the times. Both are converted from the UTC strings to epoch
                // milliseconds so they can be compared with the current clock.
                long startTime = CTTimeUtils.getUTCtoDate(result.getStartTime()).getTime();
                long endTime = CTTimeUtils.getUTCtoDate(result.getEndTime()).getTime();

                if (StringUtils.equals(result.getTargetType(), "course")) {
                    // With a start at 10:00, an end at 11:00 and a current time of 10:30, the live
                    // room opens. After 11:00 a nonzero replay id opens the replay, and otherwise
                    // the course page opens. Live items whose target type is not "course" always
                    // go to the open-course player.
                    if (startTime < System.currentTimeMillis() && endTime > System.currentTimeMillis()) {
                        mPresenter.playLive(result);
                    } else if (result.getReplayId() != 0) {
                        mPresenter.playReplay(result);
                    } else {
                        RouterHelper.getInstance().toCourse(result.getCourseSetId());
                    }
                } else {
                    mPresenter.playOpenCourseLive(result);
                }
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.projectPlan.toString())) {
                RouterHelper.getInstance().toProjectPlanEnroll(result.getId());
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.offlineActivity.toString())) {
                RouterHelper.getInstance().toOfflineActivity(result.getId());
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.offlineCourse.toString())) {
                RouterHelper.getInstance().toOfflineCourse(result.getTemplateId());
            } else if (StringUtils.equals(result.getType(), DiscoverItemRes.Type.offlineClass.toString())) {
                // The id is passed as a string, and the third argument is empty. A type that
                // matches none of these branches makes the tap do nothing.
                OfflineClassDetailActivity.launch(SearchActivity.this, result.getId() + "", "");
            }
        });
    }

    private void addTextChanged() {
        InputUtils.addTextChangedListener(getBinding().etSearch, new NormalCallback<Editable>() {
            @Override
            public void success(Editable s) {
                // Consumes the single skip requested by a history tap.
                if (stopMatch) {
                    stopMatch = false;
                    return;
                }
                // Keeps the caret at the end of the text after each change.
                getBinding().etSearch.setSelection(s.toString().length());
                // Debounce: typing "a" then "b" within 250 ms cancels the first task, so only one
                // request, for "ab", is sent.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Uses the `Editable` captured in this callback. Because that object
                            // is the field's live buffer, this normally sees the latest text.
                            if (s.toString().trim().length() == 0) {
                                mPresenter.cancelSearchMatching();
                                getBinding().llSearchHistory.setVisibility(View.VISIBLE);
                                getBinding().llSearchResult.setVisibility(View.GONE);
                                getBinding().rvSearchMatchResult.setVisibility(View.GONE);
                                showSearchHistoryPanel();
                            } else {
                                mPresenter.searchMatchingResult(s.toString().trim());
                            }
                        });
                    }
                }, 250);
            }
        });
    }

    private void removeTextChanged() {
        InputUtils.addTextChangedListener(getBinding().etSearch, null);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending debounce task before the views and presenter go away.
        timer.cancel();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void launchLiveTask(JsonObject liveTicket, String title, int taskId) {
        // Only the id and title are filled in. The launcher gets everything else from the live
        // ticket.
        CourseTask courseTask = new CourseTask();
        courseTask.id = taskId;
        courseTask.title = title;
        LiveTaskLauncher.build()
                .init(SearchActivity.this)
                .setCourseTask(courseTask)
                .setLiveTicket(liveTicket)
                .build()
                .launch();
    }

    @Override
    public void launchOpenCourseLive(String url, boolean isReplay) {
        // The player starts whether or not storage permission is granted. The fourth argument
        // records the outcome: true when granted, false after a short toast on denial.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LiveCloudActivity.launch(SearchActivity.this, url, isReplay, true, null);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝");
                        LiveCloudActivity.launch(SearchActivity.this, url, isReplay, false, null);
                    }
                }).request();
    }

    @Override
    public void launchLiveCloudSDKReplay(String url) {
        // Replays go through the same permission flow with `isReplay` set.
        launchOpenCourseLive(url, true);
    }

    @Override
    public void showSearchMatchingResult(List<MatchingSearchResult> results) {
        // Suggestions replace both the history panel and any detail result.
        getBinding().llSearchHistory.setVisibility(View.GONE);
        getBinding().llSearchResult.setVisibility(View.GONE);
        if (results != null && results.size() > 0) {
            getBinding().rvSearchMatchResult.setVisibility(View.VISIBLE);
            mMatchingSearchAdapter.getData().clear();
            LogUtils.d("Search", "showSearchMatchingResult: " + getBinding().etSearch.getText().toString().trim());
            // The key is the field's current trimmed text, not the keyword that produced these
            // results, so the highlight follows what the user sees.
            mMatchingSearchAdapter.setListAndKey(results, getBinding().etSearch.getText().toString().trim());
        } else {
            // A null or empty result leaves all three panels hidden.
            getBinding().rvSearchMatchResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchDetailResult(String keyword, SearchDetailResult result) {
        getBinding().llSearchHistory.setVisibility(View.GONE);
        getBinding().rvSearchMatchResult.setVisibility(View.GONE);
        getBinding().llSearchResult.setVisibility(View.VISIBLE);

        // Rebuilds both lists first. The adapter below reads the same list object.
        initFragmentData(keyword, result);

        // A new adapter and mediator are attached on every search, so tabs and pages always come
        // from the latest keyword and channel set.
        mAdapter = new SearchFragmentStateAdapter(this, fragmentColumns);
        getBinding().vpSearchResult.setAdapter(mAdapter);
        // Keeps every page but the visible one alive offscreen. For example, with course and live
        // channels there are 3 tabs and a limit of 2.
        getBinding().vpSearchResult.setOffscreenPageLimit(fragmentColumns.size() - 1);
        new TabLayoutMediator(getBinding().tabSearchResult, getBinding().vpSearchResult,
                (tab, position) -> tab.setText(fragmentTabNames.get(position))).attach();
    }

    private void showSearchHistoryPanel() {
        // Reads the history from the presenter each time, and shows the panel only when at least
        // one word exists.
        List<String> list = mPresenter.getSearchHistory();
        if (list != null && list.size() > 0) {
            getBinding().llSearchHistory.setVisibility(View.VISIBLE);
            showSearchHistory(list);
        } else {
            getBinding().llSearchHistory.setVisibility(View.GONE);
        }
    }

    private void initFragmentData(String keyword, SearchDetailResult data) {

        fragmentColumns.clear();
        fragmentTabNames.clear();

        // Besides 全部, only the result types the school has as channels get a tab.
        List<TrainingChannel> channels = mPresenter.getCachedMainPageConfig();
        // "全部" is always the first tab and is the only page handed the already fetched detail
        // result. The other pages get just the keyword and fetch their own content.
        fragmentTabNames.add("全部");
        fragmentColumns.add(SearchAllResultFragment.newInstance(keyword, data));

        if (hasChannel(channels, "course")) {
            fragmentTabNames.add("课程");
            fragmentColumns.add(CourseFragment.newInstance(true, keyword));
        }

        if (hasChannel(channels, "live")) {
            fragmentTabNames.add("直播");
            fragmentColumns.add(LiveFragment.newInstance(true, keyword));
        }

        if (hasChannel(channels, "classroom")) {
            fragmentTabNames.add("专题");
            fragmentColumns.add(ClassroomFragment.newInstance(true, keyword));
        }

        if (hasChannel(channels, "projectPlan")) {
            fragmentTabNames.add("培训项目");
            fragmentColumns.add(new ProjectPlanFragment(true, keyword));
        }

        if (hasChannel(channels, "offlineCourse")) {
            fragmentTabNames.add("线下课");
            fragmentColumns.add(new OfflineCourseFragment(true, keyword));
        }

        if (hasChannel(channels, "offlineActivity")) {
            fragmentTabNames.add("线下活动");
            fragmentColumns.add(new OfflineActivityFragment(true, keyword));
        }
    }

    /**
     * A null channel list, or one without the type, yields false, so that tab is left out.
     */
    private static boolean hasChannel(List<TrainingChannel> channels, String type) {
        if (channels != null) {
            for (TrainingChannel channel : channels) {
                if (StringUtils.equals(channel.getType(), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands out the prebuilt fragments by position, rather than creating new ones. It holds the
     * caller's list object, so its count and contents follow that list.
     */
    public static class SearchFragmentStateAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragments;

        public SearchFragmentStateAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    @Override
    public void showSearchHistory(List<String> keywords) {
        // A null list leaves the current history rows as they are.
        if (keywords != null) {
            mSearchHistoryAdapter.getData().clear();
            mSearchHistoryAdapter.setList(keywords);
        }
    }
}
