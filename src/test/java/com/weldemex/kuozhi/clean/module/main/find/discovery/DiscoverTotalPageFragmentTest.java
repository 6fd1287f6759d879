/*
 * Starts the main page activity and checks its discovery pager. Its tabs follow the school's
 * channel config, which SchoolServiceImpl also keeps in a cache. A failed config request shows a
 * toast and adds no tabs. The discovery page's function icons either switch the pager to their
 * channel or open a web page. The fragment helper finds pages in the activity's fragment manager
 * the same way as in the channel tests.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.itemWithText;
import static com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryFragmentTest.opened;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 发现 tab of the main page: one tab per channel of the school's main page config.
 */
public class DiscoverTotalPageFragmentTest extends AppTestCase {

    /**
     * A null user id leaves the app signed out.
     */
    private DefaultPageActivity start(Integer userId) {
        new SettingServiceImpl().setAgreeShowPolicyValue(true);
        signIn(userId);
        return Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
    }

    @Test
    public void theTabsFollowTheSchoolsChannelsAndTheConfigIsKept() {
        DiscoverTotalPageFragment page = fragment(start(null), DiscoverTotalPageFragment.class);
        SlidingTabLayout tabs = page.getBinding().tabDiscoverColumn;
        // Tabs come only after the config arrives, so more than one tab shows it has been applied.
        waitUntil(() -> tabs.getTabCount() > 1);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleView(i).getText().toString());
        }
        // the school's 问答 channel is of a type that has no page
        assertEquals(Arrays.asList("发现", "课程", "直播", "专题", "培训项目", "线下活动", "线下课"), titles);
        List<String> saved = new ArrayList<>();
        // The cache keeps every channel in server order, the 问答 one too, with its raw type.
        for (TrainingChannel channel : new SchoolServiceImpl().getCachedMainPageConfig()) {
            saved.add(channel.getType() + " " + channel.getTitle());
        }
        assertEquals(Arrays.asList("course 课程", "live 直播", "qa 问答", "classroom 专题", "projectPlan 培训项目", "offlineActivity 线下活动", "offlineCourse 线下课"), saved);
    }

    @Test
    public void aFailedConfigRequestIsShown() {
        // Pointing the host at a path the server doesn't serve makes the config request fail.
        WeldemexApp.app.setHost(server.host() + "/missing");
        DiscoverTotalPageFragment page = fragment(start(null), DiscoverTotalPageFragment.class);
        waitUntil(() -> "发现页配置获取失败".equals(latestToast()));
        // Not even the 发现 tab is added when the config fails.
        assertEquals(0, page.getBinding().tabDiscoverColumn.getTabCount());
    }

    @Test
    public void functionChannelsSwitchToTheirTabOrOpenTheirPage() {
        DefaultPageActivity activity = start(1);
        // The function icons come from the server, so the test waits until 积分商城 is listed.
        waitUntil(() -> fragment(activity, DiscoveryFragment.class) != null
                && itemWithText(fragment(activity, DiscoveryFragment.class).getView(), "积分商城") != null);
        ViewPager pager = fragment(activity, DiscoverTotalPageFragment.class).getBinding().viewPager;
        DiscoveryFragment discovery = fragment(activity, DiscoveryFragment.class);

        // The click goes to the icon image inside the item.
        itemWithText(discovery.getView(), "专题").findViewById(R.id.ivContent).performClick();
        assertEquals("专题", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        itemWithText(discovery.getView(), "线下活动").findViewById(R.id.ivContent).performClick();
        assertEquals("线下活动", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        itemWithText(discovery.getView(), "积分商城").findViewById(R.id.ivContent).performClick();
        // 积分商城 has no tab, so it opens H5WebViewActivity with its URL on the server host and its
        // title.
        Intent web = opened(H5WebViewActivity.class);
        assertEquals(server.host() + "/h5/reward_point", web.getStringExtra("web_url"));
        assertEquals("积分商城", web.getStringExtra("web_title"));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
