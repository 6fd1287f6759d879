/*
 * Lists offline activity cards: a cover image, a title, the enrollment end date and the address. A
 * tap opens the offline activity by its id. Both size hooks are overridden: the image takes a
 * fixed fraction of the screen width, and each row gets only a bottom margin instead of the grid
 * end margin.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.AppUtil;

import com.blankj.utilcode.util.ConvertUtils;

public class DiscoverActivityOfflineItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverActivityOfflineItemAdapter.ViewHolder> {

    public DiscoverActivityOfflineItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_activity_offline_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void adjustImageSize(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        // The multiplication comes before the division to keep precision. For a 1080px screen,
        // 1080 * 122 / 375 = 351px wide, and 351 * 69 / 122 = 198px high.
        int imgWidth = screenW * 122 / 375;
        int imgHeight = (imgWidth * 69) / 122;
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void adjustItemView(@NonNull ViewHolder holder, int position) {
        if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // All four margins are replaced. This leaves only a 2dp bottom gap, and the base grid
            // end margin is never applied here because this override does not call it.
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(2));
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindView(ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        glideRequests
                .load(item.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);

        holder.tvName.setText(item.title);
        // The timestamp is formatted as year-month-day after the deadline label.
        holder.mTvTime.setText(String.format("报名截止：%s", AppUtil.timeStampToDate(item.enrollmentEndDate, "yyyy-MM-dd")));
        holder.mTvLocation.setText(String.format("活动地点：%s", item.address));

        // The listener is set again on each bind, so a recycled holder opens the item now bound
        // rather than the previous one.
        holder.itemView.setOnClickListener(v -> {
            RouterHelper.getInstance().toOfflineActivity(item.id);
        });
    }

    /**
     * Adds the time and location text views to the cover, title and image container used from
     * BaseDiscoverViewHolder.
     */
    public static class ViewHolder extends BaseDiscoverViewHolder {
        public TextView mTvTime;
        public TextView mTvLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_card_time);
            mTvLocation = itemView.findViewById(R.id.tv_card_location);
        }
    }
}
