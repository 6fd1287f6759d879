/*
 * Hosts the discovery screen as tabs over a view pager. Once the view exists it asks the presenter
 * for the channel configuration. When showFragments receives the channels, it rebuilds a fixed
 * discovery page followed by one page for each channel of a known type, then binds the tab strip
 * to the pager. The three instance collections are kept in step: fragmentColumns and
 * fragmentTabNames share indexes, and mViewPagerItemMap maps a channel type to its index. An
 * EventBus message of type 582 that carries a channel type moves the pager to that channel's page
 * if one was built.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.databinding.FragmentDiscoverTotalPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页fragment
 */
public class DiscoverTotalPageFragment extends BaseFragment<FragmentDiscoverTotalPageBinding, DiscoverTotalPageContract.Presenter> implements DiscoverTotalPageContract.View {
    /**
     * Keyed by the names of the DiscoverItemRes.Type constants, with one fragment instance for
     * each, created when the class is initialised.
     */
    private final static Map<String, Fragment> FRAGMENT_MAP = new HashMap<>();

    //不要删除这个静态代码块，不要删除！！！！
    static {
        FRAGMENT_MAP.put(DiscoverItemRes.Type.course.toString(), new CourseFragment());
        FRAGMENT_MAP.put(DiscoverItemRes.Type.live.toString(), new LiveFragment());
        FRAGMENT_MAP.put(DiscoverItemRes.Type.classroom.toString(), new ClassroomFragment());
        FRAGMENT_MAP.put(DiscoverItemRes.Type.projectPlan.toString(), new ProjectPlanFragment());
        FRAGMENT_MAP.put(DiscoverItemRes.Type.offlineCourse.toString(), new OfflineCourseFragment());
        FRAGMENT_MAP.put(DiscoverItemRes.Type.offlineActivity.toString(), new OfflineActivityFragment());
    }

    /**
     * Channel type to pager index, rebuilt on every showFragments call and read by
     * onReceiveFunctionClick.
     */
    private final Map<String, Integer> mViewPagerItemMap = new HashMap<>();

    /**
     * Pages in pager order; index i pairs with fragmentTabNames at i.
     */
    private final ArrayList<Fragment> fragmentColumns = new ArrayList<>();

    /**
     * Tab titles in the same order as fragmentColumns.
     */
    private final ArrayList<String> fragmentTabNames = new ArrayList<>();


    @Override
    protected DiscoverTotalPageContract.Presenter createPresenter() {
        return new DiscoverTotalPagePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d("onViewCreated", "onViewCreated: ");
        // Starts the configuration request; the result comes back later through showFragments.
        mPresenter.subscribe();
    }

    @Override
    public void showFragments(List<TrainingChannel> columns) {
        try {
            LogUtils.d("showFragments", "time: " + System.currentTimeMillis());
            initFragmentData(columns);
            // The limit is one less than the page count, so loaded pages stay created; the
            // discovery page plus three channels gives 4 pages and a limit of 3.
            getBinding().viewPager.setOffscreenPageLimit(fragmentColumns.size() - 1);
            getBinding().tabDiscoverColumn.setViewPager(getBinding().viewPager, fragmentTabNames.toArray(new String[0]), getActivity(), fragmentColumns);
        } catch (Exception e) {
            // Any exception while building or binding is logged by message only and not rethrown.
            LogUtils.e("showFragments", "showFragments: " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The discovery page is always index 0. Both lists and the index map are cleared first so that
     * a repeated call does not append a second set of tabs or keep indexes of the last one.
     */
    private void initFragmentData(List<TrainingChannel> columns) {
        fragmentColumns.clear();
        fragmentTabNames.clear();
        mViewPagerItemMap.clear();
        fragmentColumns.add(new DiscoveryFragment());
        fragmentTabNames.add("发现");
        mViewPagerItemMap.put("discovery", 0);
        // Channels of an unlisted type get neither page nor tab. For example, channels [live,
        // news, course] give discovery at 0, live at 1 and course at 2. If a known type appears
        // twice, each gets a page, and the map keeps the index of the later one.
        for (int i = 0; i < columns.size(); i++) {
            if (StringUtils.equals("live", columns.get(i).getType())) {
                fragmentColumns.add(new LiveFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                // The page index is that of the fragment just added, since unknown types get no page.
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            } else if (StringUtils.equals("course", columns.get(i).getType())) {
                fragmentColumns.add(new CourseFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            } else if (StringUtils.equals("projectPlan", columns.get(i).getType())) {
                fragmentColumns.add(new ProjectPlanFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            } else if (StringUtils.equals("classroom", columns.get(i).getType())) {
                fragmentColumns.add(new ClassroomFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            } else if (StringUtils.equals("offlineCourse", columns.get(i).getType())) {
                fragmentColumns.add(new OfflineCourseFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            } else if (StringUtils.equals("offlineActivity", columns.get(i).getType())) {
                fragmentColumns.add(new OfflineActivityFragment());
                fragmentTabNames.add(columns.get(i).getTitle());
                mViewPagerItemMap.put(columns.get(i).getType(), fragmentColumns.size() - 1);
            }
        }
    }

    /**
     * Runs on the main thread because it changes the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFunctionClick(MessageEvent<String> messageEvent) {
        if (messageEvent.getType() == 582) {
            String channelType = messageEvent.getMessageBody();
            // Types that have no page, or messages that arrive before showFragments has run, leave
            // the pager where it is.
            if (mViewPagerItemMap.containsKey(channelType)) {
                getBinding().viewPager.setCurrentItem(mViewPagerItemMap.get(channelType));
            }
        }
    }
}
