/*
 * Shows the combined search results for one keyword as a vertical list of sections, or as a
 * highlighted no-result message. newInstance packs the keyword and result into the arguments,
 * onCreate reads them back, and onViewCreated builds the screen through initViews.
 * parseSearchDetailResult turns each non-null result category into one DiscoverItemRes section for
 * DiscoverAdapter. setResult later swaps in a new result, and it sets up the list first if the
 * first result had nothing. mAdapter also serves as the marker of whether the list has been set
 * up.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.SearchDetailResult;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.TrainingContent;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.databinding.FragmentSearchAllResultBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAllResultFragment extends BaseFragment<FragmentSearchAllResultBinding, SearchAllResultContract.Presenter>
        implements SearchAllResultContract.View {

    /**
     * Argument keys shared by newInstance and onCreate; a value round-trips only when both use the
     * same key.
     */
    private static final String RESULT = "result";
    private static final String KEYWORD = "keyword";
    /**
     * Stays null until initViews sets up the list for a result that has something; setResult
     * branches on this.
     */
    private DiscoverAdapter mAdapter;
    private String mKeyword;
    private SearchDetailResult mResult;

    /**
     * onCreate expects these arguments, so the fragment should be built through this method.
     */
    public static SearchAllResultFragment newInstance(String keyword, SearchDetailResult result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT, result);
        bundle.putString(KEYWORD, keyword);
        SearchAllResultFragment searchResultFragment = new SearchAllResultFragment();
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    protected SearchAllResultContract.Presenter createPresenter() {
        return new SearchAllResultPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before the view exists, so initViews has mResult and mKeyword ready; the
        // arguments also survive fragment recreation, which plain fields do not.
        mResult = (SearchDetailResult) getArguments().getSerializable(RESULT);
        mKeyword = getArguments().getString(KEYWORD);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    private void initViews() {
        // On no result only the message is shown. The list, its adapter and its decoration are
        // set up only once a result has something.
        if (mResult.isNoResult()) {
            getBinding().tvNoAllResult.setVisibility(android.view.View.VISIBLE);
            setSearchNoResult();
        } else {
            getBinding().rvSearchAllResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new DiscoverAdapter(getActivity());
            getBinding().rvSearchAllResult.addItemDecoration(new RecyclerView.ItemDecoration() {
                // 8 sp in pixels, computed once when the decoration is made rather than on each
                // layout pass.
                final int padding = ConvertUtils.sp2px(8);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull android.view.View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = padding;
                    // Every section gets top spacing, and only the last adapter position also gets
                    // it below. With 3 sections, positions 0 to 2 get the top offset and only
                    // position 2 gets the bottom one.
                    if (parent.getChildAdapterPosition(view) == mAdapter.getItemCount() - 1) {
                        outRect.bottom = padding;
                    }
                }
            });
            getBinding().rvSearchAllResult.setAdapter(mAdapter);
            // The true flag and the keyword are passed only on this first fill. setResult uses the
            // overload without them once the list is set up.
            mAdapter.replaceData(true, mKeyword, parseSearchDetailResult(mResult));
        }
    }

    public void setResult(SearchDetailResult result) {
        // After a first result with nothing no list was set up; it is set up for this result.
        if (mAdapter == null) {
            mResult = result;
            // The message is hidden before initViews runs; if the new result is also empty,
            // initViews makes it visible again and rewrites its text.
            getBinding().tvNoAllResult.setVisibility(android.view.View.GONE);
            initViews();
            return;
        }
        // Refills the existing adapter. mKeyword is not changed, so section titles still use the
        // keyword given at creation.
        mAdapter.replaceData(parseSearchDetailResult(result));
    }

    /**
     * Builds sections in a fixed order: course, classroom, live, project plan, offline course,
     * offline activity. A category is skipped only when its list is null; an empty list still
     * yields a section with no entries. Titles are the type name, a dash and the keyword, so
     * keyword java gives a title ending in " - java", the shape DiscoveryClassroomView splits on
     * to color the keyword.
     */
    private List<DiscoverItemRes> parseSearchDetailResult(SearchDetailResult result) {
        List<DiscoverItemRes> itemRes = new ArrayList<>();
        if (result.getCourse() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.course;
            discoverItemRes.title = discoverItemRes.type.typeName + " - " + mKeyword;
            List<TrainingData> trainingData = new ArrayList<>();
            // Course and classroom entries both become TrainingData, so both sections hold the
            // same data type in trainingData.
            for (TrainingContent.TrainingContentData node : result.getCourse()) {
                trainingData.add(new TrainingData().convert(node));
            }
            discoverItemRes.trainingData = trainingData;
            itemRes.add(discoverItemRes);
        }

        if (result.getClassroom() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.classroom;
            discoverItemRes.title = discoverItemRes.type.typeName + " - " + mKeyword;
            List<TrainingData> trainingData = new ArrayList<>();
            for (TrainingContent.TrainingContentData node : result.getClassroom()) {
                trainingData.add(new TrainingData().convert(node));
            }
            discoverItemRes.trainingData = trainingData;
            itemRes.add(discoverItemRes);
        }

        if (result.getLive() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.recentLive;
            // The live section uses a fixed literal prefix instead of its type's typeName, and it
            // fills trainingLives rather than trainingData.
            discoverItemRes.title = "直播 - " + mKeyword;
            List<TrainingLive> trainingLives = new ArrayList<>();
            for (TrainingContent.TrainingContentData node : result.getLive()) {
                trainingLives.add(new TrainingLive().convert(node));
            }
            discoverItemRes.trainingLives = trainingLives;
            itemRes.add(discoverItemRes);
        }

        if (result.getProjectPlan() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.projectPlan;
            discoverItemRes.title = discoverItemRes.type.typeName + " - " + mKeyword;
            // Project plan, offline course and offline activity entries all become
            // OfflineClassInfo in offlineClassInfoList.
            List<OfflineClassInfo> offlineClassInfoList = new ArrayList<>();
            for (TrainingContent.TrainingContentData node : result.getProjectPlan()) {
                offlineClassInfoList.add(new OfflineClassInfo().convert(node));
            }
            discoverItemRes.offlineClassInfoList = offlineClassInfoList;
            itemRes.add(discoverItemRes);
        }

        if (result.getOfflineCourse() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.offlineCourse;
            discoverItemRes.title = discoverItemRes.type.typeName + " - " + mKeyword;
            List<OfflineClassInfo> offlineClassInfoList = new ArrayList<>();
            for (TrainingContent.TrainingContentData node : result.getOfflineCourse()) {
                offlineClassInfoList.add(new OfflineClassInfo().convert(node));
            }
            discoverItemRes.offlineClassInfoList = offlineClassInfoList;
            itemRes.add(discoverItemRes);
        }

        if (result.getOfflineActivity() != null) {
            DiscoverItemRes discoverItemRes = new DiscoverItemRes();
            discoverItemRes.type = DiscoverItemRes.Type.offlineActivity;
            discoverItemRes.title = discoverItemRes.type.typeName + " - " + mKeyword;
            List<OfflineClassInfo> offlineClassInfoList = new ArrayList<>();
            for (TrainingContent.TrainingContentData node : result.getOfflineActivity()) {
                offlineClassInfoList.add(new OfflineClassInfo().convert(node));
            }
            discoverItemRes.offlineClassInfoList = offlineClassInfoList;
            itemRes.add(discoverItemRes);
        }
        return itemRes;
    }

    private void setSearchNoResult() {
        // Puts the keyword into the no-result string resource and colors its first occurrence with
        // the theme's colorPrimary, with R.color.primary_color passed as the fallback. If the
        // formatted text is "No result for java", start is 14 and end is 18.
        String text = String.format(StringUtils.getString(R.string.search_no_result), mKeyword);
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(mKeyword);
        int end = start + mKeyword.length();
        int colorId = ThemeUtil.getThemeColorId(getActivity(), R.attr.colorPrimary, R.color.primary_color);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(colorId))
                , start, end
                , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getBinding().tvNoAllResult.setText(spannableString);

    }
}
