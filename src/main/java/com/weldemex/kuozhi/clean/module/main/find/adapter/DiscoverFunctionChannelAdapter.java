/*
 * Shows function-channel entries, each as a square icon loaded with Glide and a title below it.
 * The icon size is computed once from the screen width in the constructor. Tapping an icon either
 * posts an EventBus MessageEvent for some item types or opens the item's url in H5WebViewActivity.
 * setData swaps in the caller's list as is, and every later read goes to that list.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiscoverFunctionChannelAdapter extends RecyclerView.Adapter<DiscoverFunctionChannelAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so the count is 0 before setData. A null list passed to setData
     * makes getItemCount throw.
     */
    private List<DiscoverItemRes.DiscoverItem> mList;
    private int screenW;
    private int largeImgSize;

    public DiscoverFunctionChannelAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        screenW = ScreenUtils.getScreenWidth();
        // Scales a 48-unit size against a 375-unit width. On a 1080px screen, 1080 * 48 / 375 =
        // 138px for both sides.
        largeImgSize = screenW * 48 / 375;
    }

    public void setData(List<DiscoverItemRes.DiscoverItem> list) {
        // The reference is stored rather than copied, so the caller's later changes show up only
        // after another notify.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_function_channel_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverItemRes.DiscoverItem item = mList.get(position);
        // The size is fixed before the image loads, so Glide targets the final dimensions.
        setImageSize(holder.ivContent);

        setImageContent(item, holder.ivContent);
        holder.tvContent.setText(item.title);
        // Only the icon is clickable, not the title or the rest of the row.
        holder.ivContent.setOnClickListener(v -> {
            redirectToUrl(item);
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void setImageContent(DiscoverItemRes.DiscoverItem item, ImageView imageView) {
        Glide.with(mContext)
                .load(item.logo)
                .apply(Constants.IMAGE_FUNCTION_CHANNEL_OPTION)
                .into(imageView);
    }

    private void setImageSize(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = largeImgSize;
        layoutParams.height = largeImgSize;
        imageView.setLayoutParams(layoutParams);
    }

    private void redirectToUrl(DiscoverItemRes.DiscoverItem item) {
        // An item with no type always opens its url as a web page.
        if (item.type == null) {
            H5WebViewActivity.toActivity(mContext, item.url, item.title);
        } else {
            switch (item.type) {
                case course:
                case classroom:
                case projectPlan:
                case offlineActivity:
                    // These four types post an event carrying the type's name and the code 582 on
                    // the default bus, and no page is opened.
                    EventBus.getDefault().post(new MessageEvent<>(item.type.toString(), 582));
                    break;

                default:
                    // Every other type falls back to opening the item's url with its title.
                    H5WebViewActivity.toActivity(mContext, item.url, item.title);
                    break;
            }
        }
    }


    /**
     * Holds the rounded icon and the title text view for one entry.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivContent;
        public TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.ivContent);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
