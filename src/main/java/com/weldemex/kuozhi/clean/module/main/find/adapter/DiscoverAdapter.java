/*
 * Drives the top-level discover list, where each row is one DiscoverItemRes section. The item's
 * getItemType gives the view type. onCreateViewHolder matches it against the Type enum indexes to
 * inflate a layout into a BaseViewHolder. onBindViewHolder repeats the same matching and casts
 * itemView to the widget that the layout holds, so the two chains must stay in step: a type moved
 * to another layout must also be moved to the matching cast, or binding throws ClassCastException.
 * The search flag and keyword set by the three-argument replaceData are passed to most section
 * widgets.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.widget.DisCoverBannerView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoverFunctionChannelView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryClassroomView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryCourseView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryLiveView;
import com.weldemex.kuozhi.clean.module.main.find.widget.DiscoveryOfflineView;
import com.weldemex.kuozhi.clean.widget.easyrecycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor and never reassigned, so it is never null. replaceData
     * copies entries into it instead of keeping the caller's list.
     */
    private List<DiscoverItemRes> dataList;
    private boolean isSearchResult;
    private String mKeyword;

    private FragmentActivity mActivity;

    public DiscoverAdapter(FragmentActivity activity) {
        super();
        this.dataList = new ArrayList<>();
        mActivity = activity;
    }

    /**
     * This form leaves isSearchResult and mKeyword as the last three-argument call set them, so
     * earlier search highlighting carries over.
     */
    public void replaceData(List<DiscoverItemRes> list) {
        // A null list makes addAll throw NullPointerException after the old entries are already
        // cleared.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceData(boolean isSearchResult, String keyword, List<DiscoverItemRes> list) {
        this.isSearchResult = isSearchResult;
        this.mKeyword = keyword;

        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The list is never null, so only emptiness is checked here. With no items, the default
        // type from RecyclerView.Adapter is returned.
        if (dataList != null && dataList.size() > 0) {
            return getItem(position).getItemType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several section types share one layout. live, course, publicCourse, departmentCourse and
        // departmentClassroom all use the course widget, and projectPlan, offlineCourse and
        // offlineActivity all use the offline widget.
        if (viewType == DiscoverItemRes.Type.slide_show.index) {
            return new BaseViewHolder<DisCoverBannerView>(parent, R.layout.item_discover_banner);
        } else if (viewType == DiscoverItemRes.Type.live.index ||
                viewType == DiscoverItemRes.Type.course.index ||
                viewType == DiscoverItemRes.Type.publicCourse.index ||
                viewType == DiscoverItemRes.Type.departmentCourse.index ||
                viewType == DiscoverItemRes.Type.departmentClassroom.index) {
            return new BaseViewHolder<DiscoveryCourseView>(parent, R.layout.item_discovery_course_layout);
        } else if (viewType == DiscoverItemRes.Type.classroom.index) {
            return new BaseViewHolder<DiscoveryClassroomView>(parent, R.layout.item_discovery_classroom_layout);
        } else if (viewType == DiscoverItemRes.Type.recentLive.index) {
            return new BaseViewHolder<DiscoveryLiveView>(parent, R.layout.item_discovery_live_layout);
        } else if (viewType == DiscoverItemRes.Type.projectPlan.index ||
                viewType == DiscoverItemRes.Type.offlineCourse.index ||
                viewType == DiscoverItemRes.Type.offlineActivity.index) {
            return new BaseViewHolder<DiscoveryOfflineView>(parent, R.layout.item_discovery_offline_layout);
        } else if (viewType == DiscoverItemRes.Type.functionChannel.index) {
            return new BaseViewHolder<DiscoverFunctionChannelView>(parent, R.layout.item_discover_function_channel);
        } else {
            // Any unmatched type gets the item_none layout. onBindViewHolder has no branch for it,
            // so such rows are created but never bound.
            return new BaseViewHolder<>(parent, R.layout.item_none);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is looked up again from the data rather than read from the holder, so it
        // follows the current list contents.
        int type = getItemViewType(position);
        DiscoverItemRes discoverItem = getItem(position);
        if (type == DiscoverItemRes.Type.slide_show.index) {
            DisCoverBannerView bannerView = (DisCoverBannerView) holder.itemView;
            // The banner also gets the activity, its own position and this adapter.
            bannerView.setData(mActivity, discoverItem.mBanner, position, this);
        } else if (type == DiscoverItemRes.Type.live.index ||
                type == DiscoverItemRes.Type.course.index ||
                type == DiscoverItemRes.Type.publicCourse.index ||
                type == DiscoverItemRes.Type.departmentCourse.index ||
                type == DiscoverItemRes.Type.departmentClassroom.index) {
            DiscoveryCourseView discoveryCourseView = (DiscoveryCourseView) holder.itemView;
            // The search flag and keyword go to the widget along with the section title and its
            // training data.
            discoveryCourseView.setData(isSearchResult, mKeyword, discoverItem.title, discoverItem.trainingData);
        } else if (type == DiscoverItemRes.Type.projectPlan.index ||
                type == DiscoverItemRes.Type.offlineCourse.index ||
                type == DiscoverItemRes.Type.offlineActivity.index) {
            DiscoveryOfflineView discoveryOfflineView = (DiscoveryOfflineView) holder.itemView;
            // Only the offline widget also receives the section type, since three types share it.
            discoveryOfflineView.setData(isSearchResult, mKeyword, discoverItem.type, discoverItem.title, discoverItem.offlineClassInfoList);
        } else if (type == DiscoverItemRes.Type.classroom.index) {
            DiscoveryClassroomView discoveryClassroomView = (DiscoveryClassroomView) holder.itemView;
            discoveryClassroomView.setData(isSearchResult, mKeyword, discoverItem.title, discoverItem.trainingData);
        } else if (type == DiscoverItemRes.Type.recentLive.index) {
            DiscoveryLiveView discoveryLiveView = (DiscoveryLiveView) holder.itemView;
            discoveryLiveView.setData(isSearchResult, mKeyword, discoverItem.title, discoverItem.trainingLives);
        } else if (type == DiscoverItemRes.Type.functionChannel.index) {
            DiscoverFunctionChannelView discoverFunctionChannelView = (DiscoverFunctionChannelView) holder.itemView;
            // The function channel gets the nested DiscoverData and no search information.
            discoverFunctionChannelView.setData(discoverItem.mDiscoverData);
        }
    }

    @Override
    public int getItemCount() {
        // This reads the same list that getItem indexes, so the count and lookups always agree.
        return this.getData().size();
    }

    private List<DiscoverItemRes> getData() {
        return this.dataList;
    }

    public DiscoverItemRes getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return this.dataList.get(position);
    }
}
