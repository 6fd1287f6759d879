/*
 * Shows a paged, filterable list of lives, either as a browsing page with an all, live and replay
 * filter bar, or in search mode without the bar and with the search keyword highlighted. Filter
 * taps, pull-to-refresh and load-more all call getLive with mCurrentStatus and mCurrentPage, and
 * showLives replaces or appends rows depending on that page. Item taps route by target type to the
 * presenter's play methods or to the course page, and the presenter calls back into the launch
 * methods to open the player.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.databinding.FragmentLiveBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.google.gson.JsonObject;

import java.util.List;

public class LiveFragment extends BaseFragment<FragmentLiveBinding, LiveContract.Presenter> implements LiveContract.View {

    /**
     * Argument keys written by newInstance and read back by initData in onCreate.
     */
    private static final String PAGE_FOR_SEARCH = "page_for_search";
    private static final String KEYWORD = "keyword";

    private boolean isForSearch;
    private String mKeyword;

    /**
     * Status filter sent with every request; the empty string asks for all lives.
     */
    private String mCurrentStatus = "";
    /**
     * Page last requested. It starts at 0, becomes 1 on a filter tap or refresh, and grows by one
     * on each load-more; showLives reads it to choose between replacing and appending.
     */
    private int mCurrentPage;

    private LiveAdapter mLiveAdapter;

    public static LiveFragment newInstance(boolean isForSearch, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PAGE_FOR_SEARCH, isForSearch);
        bundle.putString(KEYWORD, keyword);
        LiveFragment liveFragment = new LiveFragment();
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseStatus(true);
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            isForSearch = getArguments().getBoolean(PAGE_FOR_SEARCH, false);
            mKeyword = getArguments().getString(KEYWORD);
        }
    }

    @Override
    protected LiveContract.Presenter createPresenter() {
        return new LivePresenter(this, mKeyword);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvents();
        // subscribe runs after initView and initEvents, so the adapter and the listeners exist
        // before the presenter can deliver data to showLives.
        mPresenter.subscribe();
    }

    private void initView() {
        // Search mode hides the filter bar, so the status stays at its initial empty value there.
        getBinding().rlFilterInfo.setVisibility(isForSearch ? View.GONE : View.VISIBLE);
        mLiveAdapter = new LiveAdapter();
        mLiveAdapter.setKeyword(mKeyword);
        getBinding().rvLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        int space = ConvertUtils.dp2px(8f);
        // Every row except the first gets an 8dp top offset, leaving gaps between rows but none
        // above the list.
        getBinding().rvLive.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = space;
                }
            }
        });
        getBinding().rvLive.setAdapter(mLiveAdapter);
    }

    private void initEvents() {
        // Each filter tab colours itself with the theme primary and the other two dark grey, then
        // restarts from page 1 with its own status.
        getBinding().tvAll.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(R.color.color_333333));
            mCurrentPage = 1;
            mCurrentStatus = "";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });
        getBinding().tvLiving.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(R.color.color_333333));
            mCurrentPage = 1;
            mCurrentStatus = "inProgress";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });
        getBinding().tvReplay.setOnClickListener(v -> {
            getBinding().tvAll.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvLiving.setTextColor(ColorUtils.getColor(R.color.color_333333));
            getBinding().tvReplay.setTextColor(ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color)));
            mCurrentPage = 1;
            mCurrentStatus = "playback";
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });
        // The pre-increment advances the page before the request, so after page 1 the next call
        // asks for page 2, and showLives then appends because the page is above 1.
        mLiveAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getLive(mCurrentStatus, ++mCurrentPage));
        mLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            TrainingLive trainingLive = mLiveAdapter.getItem(position);
            // Other course items open the course page. All others go through the presenter as an open
            // course, marked as a replay when replayId is not 0.
            // A course live on now plays and one with a replay replays, both for members only.
            if (StringUtils.equals(trainingLive.getTargetType(), "course") && trainingLive.isLiving()) {
                mPresenter.playLive(trainingLive.getCourseSetId(), trainingLive.getCourseId(), trainingLive.getTargetId(), trainingLive.getTitle());
            } else if (StringUtils.equals(trainingLive.getTargetType(), "course") && trainingLive.isReplay()) {
                mPresenter.playReplay(trainingLive.getCourseSetId(), trainingLive.getCourseId(), trainingLive.getTargetId(), trainingLive.getTitle());
            } else if (StringUtils.equals(trainingLive.getTargetType(), "course")) {
                RouterHelper.getInstance().toCourse(trainingLive.getCourseSetId());
            } else {
                mPresenter.playOpenCourseLive(trainingLive.getTargetId(), trainingLive.getReplayId() != 0);
            }
        });
        // Pull-to-refresh reloads page 1 of the current filter, which replaces the list.
        setRefreshLayout(() -> {
            mCurrentPage = 1;
            mPresenter.getLive(mCurrentStatus, mCurrentPage);
        });
    }

    @Override
    public void launchLiveTask(JsonObject liveTicket, String title, int taskId) {
        // The CourseTask carries only the task id and title, and with the ticket that is all
        // LiveTaskLauncher receives.
        CourseTask courseTask = new CourseTask();
        courseTask.id = taskId;
        courseTask.title = title;
        LiveTaskLauncher.build().init(getActivity())
                .setCourseTask(courseTask)
                .setLiveTicket(liveTicket)
                .build()
                .launch();
    }

    @Override
    public void launchLiveCloudSDKReplay(String url) {
        // Replays open in the same player as open-course lives, with isReplay forced to true.
        launchOpenCourseLive(url, true);
    }

    @Override
    public void launchOpenCourseLive(String url, boolean isReplay) {
        // WRITE_EXTERNAL_STORAGE is requested first, but the player opens either way. The fourth
        // argument is true only when the permission was granted, and a denial also shows a short
        // toast.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LiveCloudActivity.launch(getActivity(), url, isReplay,true,null);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝");
                        LiveCloudActivity.launch(getActivity(), url, isReplay, false, null);
                    }
                })
                .request();
    }

    @Override
    public void showLives(List<TrainingLive> lives, int totalPage, int total) {
        // The refresh spinner stops on every result, empty or not.
        cancelRefreshing();
        // A zero total empties the list. Search mode shows the text view with the highlighted
        // keyword, while browsing hides it and uses the adapter's empty layout. The early return
        // leaves the load-more state untouched.
        if (total == 0) {
            mLiveAdapter.getData().clear();
            mLiveAdapter.setList(null);
            if (isForSearch) {
                getBinding().tvNoLiveResult.setVisibility(View.VISIBLE);
                setSearchNoResult();
            } else {
                getBinding().tvNoLiveResult.setVisibility(View.GONE);
                mLiveAdapter.setEmptyView(R.layout.view_course_list_emtpy);
            }
            return;
        }
        // Page 1 replaces the rows, as after a filter change or refresh; later pages append.
        if (mCurrentPage == 1) {
            mLiveAdapter.setList(lives);
        } else {
            mLiveAdapter.addData(lives);
        }
        // Reaching the last page ends load-more; otherwise it is marked complete so the next
        // scroll can request more. With totalPage 3, pages 1 and 2 complete and page 3 ends.
        if (mCurrentPage >= totalPage) {
            mLiveAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mLiveAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Formats search_no_result with the keyword, then colours the keyword's first occurrence in
     * the result with the theme primary, the same way the adapter highlights titles. It is called
     * only in search mode.
     */
    private void setSearchNoResult() {
        String noSearchResult = String.format(StringUtils.getString(R.string.search_no_result), mKeyword);
        SpannableString styledText = new SpannableString(noSearchResult);
        int startIndex = noSearchResult.indexOf(mKeyword);
        int endIndex = startIndex + mKeyword.length();
        int color = ColorUtils.getColor(ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color));
        styledText.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().tvNoLiveResult.setText(styledText);
    }

}
