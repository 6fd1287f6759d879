/*
 * Small stand-in for XBanner of the XBanner library (com.stx.xhb.androidx, androidx flavour):
 * the called members only. It shows one item view at a time instead of a swipeable pager.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that inflates one item view per model, shows the current one and can step through
 * them on a timer.
 */
public class XBanner extends RelativeLayout {

    /**
     * Time each item stays on screen while auto play runs.
     */
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final List<BaseBannerInfo> mModels = new ArrayList<>();
    private final List<View> mItemViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurrentItem;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mItemViews.size() > 1) {
                // Wraps from the last item back to the first and switches by visibility with no
                // slide, whereas the library pages by scrolling a pager.
                showItem((mCurrentItem + 1) % mItemViews.size());
            }
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the items: one view is inflated from the layout for each model, and the first
     * one is shown.
     */
    public void setBannerData(@LayoutRes int layoutResId, List<? extends BaseBannerInfo> models) {
        removeAllViews();
        mModels.clear();
        mItemViews.clear();
        mModels.addAll(models);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            View itemView = inflater.inflate(layoutResId, this, false);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                    }
                }
            });
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mItemViews.add(itemView);
        }
        bindItems();
        showItem(0);
    }

    /**
     * Sets the adapter that fills each item view; items already present are filled at once.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        bindItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void bindItems() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mItemViews.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mItemViews.get(i), i);
        }
    }

    private void showItem(int position) {
        mCurrentItem = position;
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    /**
     * Fills an item view from its model.
     */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
