/*
 * Card holding an XBanner carousel of discover banners, whose autoplay follows the host activity's
 * lifecycle. onFinishInflate finds the banner child by id, sizes it to the screen width, and
 * installs the image loader and the click handler. It must run before setData, which uses
 * mXBanner. setData hides the card when there are no items; otherwise it shows the card, registers
 * it as a lifecycle observer and hands the items to the carousel. resume and pause then start and
 * stop autoplay, and a tap is routed through handelClickEvent.
 */
package com.weldemex.kuozhi.clean.module.main.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

import utils.GlideApp;

public class DisCoverBannerView extends CardView implements LifecycleObserver {

    private int screenW = ScreenUtils.getScreenWidth();
    /**
     * Height keeps a 375:150 ratio to the full screen width in integer math, so a 1080 px wide
     * screen gives 1080 * 150 / 375 = 432 px. Both values are read once per view instance.
     */
    private int bannerHeight = screenW * 150 / 375;
    private XBanner mXBanner;
    private View divideView;

    public DisCoverBannerView(@NonNull Context context) {
        this(context, null);
    }

    public DisCoverBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisCoverBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps the banner's action to a RouterHelper destination and parses params as an integer id.
     * An action with no matching case does nothing. A non-numeric params or a null action throws
     * inside the try and is only printed, so no navigation happens.
     */
    public static void handelClickEvent(Context context, DiscoverItemRes.Banner data, int position) {
        try {
            switch (data.action) {
                case "course":
                    RouterHelper.getInstance().toCourse(Integer.parseInt(data.params));
                    break;
                case "classroom":
                    RouterHelper.getInstance().toClassroom(Integer.parseInt(data.params));
                    break;
                case "offlineActivity":
                    RouterHelper.getInstance().toOfflineActivity(Integer.parseInt(data.params));
                    break;
                case "projectPlan":
                    RouterHelper.getInstance().toProjectPlanEnroll(Integer.parseInt(data.params));
                    break;
                case "offlineCourse":
                    RouterHelper.getInstance().toOfflineCourse(Integer.parseInt(data.params));
                    break;
                case "offlineClass":
                    // The offline class route takes an extra string argument, which is passed
                    // empty here.
                    RouterHelper.getInstance().toOfflineClass(Integer.parseInt(data.params), "");
                    break;
                case "exam":
                    RouterHelper.getInstance().toExam(Integer.parseInt(data.params));
                    break;
                case "survey":
                    RouterHelper.getInstance().toSurvey(Integer.parseInt(data.params));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mXBanner = findViewById(R.id.banner);
        mXBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The cast relies on the carousel holding only the Banner items passed in setData;
                // the click listener below relies on the same thing.
                DiscoverItemRes.Banner data = (DiscoverItemRes.Banner) model;
                GlideApp.with(getContext())
                        .load(data.getXBannerUrl())
                        .apply(Constants.IMAGE_COURSE_OPTION)
                        .into((ImageView) view);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                DiscoverItemRes.Banner data = (DiscoverItemRes.Banner) model;
                handelClickEvent(getContext(), data, position);
            }
        });
    }

    public void setData(FragmentActivity activity, final List<DiscoverItemRes.Banner> items, int position, DiscoverAdapter adapter) {
        if (CollectionUtils.isEmpty(items)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            addObserver(activity);
            mXBanner.setBannerData(R.layout.view_discover_banner_item, items);
        }
    }

    public void addObserver(FragmentActivity activity) {
        // Removing first keeps a single registration across repeated setData calls. Re-adding
        // replays lifecycle events up to the current state, so an already resumed activity calls
        // resume and starts autoplay at once.
        activity.getLifecycle().removeObserver(this);
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        mXBanner.startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        mXBanner.stopAutoPlay();
    }
}
