/*
 * Shows the items of one DiscoverData card in a RecyclerView and fixes, through the final
 * onBindViewHolder, the order in which each row is prepared: size the image container, set the row
 * margins, then let the subclass fill the views in onBindView. Subclasses supply
 * onCreateViewHolder and onBindView and may override the two adjust hooks. The held data is
 * replaced as a whole by setData. While it is null, reads go to an empty list, so the count is 0.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import com.blankj.utilcode.util.ConvertUtils;
import utils.GlideApp;
import utils.GlideRequests;

public abstract class BaseDiscoverDataItemAdapter<T extends BaseDiscoverViewHolder> extends RecyclerView.Adapter<T> {
    protected Context mContext;
    private DiscoverItemRes.DiscoverData mDiscoverData;
    protected int screenW;
    protected GlideRequests glideRequests;

    /**
     * Each adapter instance builds its own school service. The subclasses ask it whether to show
     * the student count.
     */
    protected ISchoolService mSchoolService = new SchoolServiceImpl();

    public BaseDiscoverDataItemAdapter(Context context) {
        mContext = context;
        // The screen width is read once, here, and every later size calculation uses this stored
        // value.
        screenW = ScreenUtils.getScreenSize(mContext).x;
        glideRequests = GlideApp.with(mContext);
    }

    @Override
    public final void onBindViewHolder(@NonNull T holder, int position) {
        // The item is fetched before the hooks run, so a position outside the list throws before
        // any layout params are changed.
        DiscoverItemRes.DiscoverItem item = getItem(position);
        adjustImageSize(holder, position);
        adjustItemView(holder, position);
        onBindView(holder, position, item);
    }

    protected void adjustItemView(@NonNull T holder, int position) {
        // Only even positions get the end margin, and only under a GridLayoutManager; the value is
        // 4 raw pixels. An odd position clears the margin that a recycled holder may still have.
        if (position % 2 == 0) {
            if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMarginEnd(4);
                holder.itemView.setLayoutParams(layoutParams);
            }
        } else if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(0);
        }
    }

    protected void adjustImageSize(T holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        // Two columns share the screen width minus 44dp. For example, a 1080px screen at density 3
        // gives (1080 - 132) / 2 = 474px wide and 474 * 9 / 16 = 266px high, because of integer
        // division.
        int imgWidth = (screenW - ConvertUtils.dp2px(44)) / 2;
        int imgHeight = (imgWidth * 9) / 16;
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    public void clear() {
        // This empties the held items list without calling notifyDataSetChanged. With no data set,
        // it clears a throwaway list and has no effect.
        this.getListData().clear();
    }

    public void setData(DiscoverItemRes.DiscoverData discoverData) {
        mDiscoverData = discoverData;
        notifyDataSetChanged();
    }

    private List<DiscoverItemRes.DiscoverItem> getListData() {
        // A new empty list is built on every call while the data is null, so nothing written to it
        // is kept.
        return mDiscoverData != null ? mDiscoverData.items : new ArrayList<>();
    }

    public DiscoverItemRes.DiscoverItem getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items shift.
        return position;
    }

    public abstract void onBindView(T holder, int position, DiscoverItemRes.DiscoverItem item);
}
