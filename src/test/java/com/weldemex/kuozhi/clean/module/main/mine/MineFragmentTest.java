/*
 * Drives the main page's mine tab under Robolectric against the test school server. Each test
 * signs a user in, or signs everyone out, builds the main page through openMineTab, then taps the
 * header or a row and checks what is shown or which page was started. opened reads started pages
 * off the application's shadow, one intent per call, so each click must be followed by exactly one
 * opened call, in click order. openMineTab keeps the activity controller in mController, so a test
 * can later pause and resume that same page. Private state of the fragment and of Glide is read by
 * reflection in h5Links and glideModel.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.main.mine.cache.MyVideoCacheFragment;
import com.weldemex.kuozhi.clean.module.main.mine.project.ProjectPlanRecordActivity;
import com.weldemex.kuozhi.clean.module.main.mine.question.MyQuestionFragment;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.databinding.IncludeMineFeatureItemBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;
import com.weldemex.kuozhi.v3.ui.SettingActivity;
import com.weldemex.kuozhi.v3.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The mine tab of the main page: its header, its rows and the pages they open.
 */
public class MineFragmentTest extends AppTestCase {
    /**
     * Set by the latest openMineTab call, so that a test can drive this activity's lifecycle
     * later, as the header test does with pause and resume.
     */
    private ActivityController<DefaultPageActivity> mController;

    @Test
    public void headerShowsTheUserOrALoginPromptAfterEachResume() throws Exception {
        // User 1 is signed in before the page is built, so the first resume already shows that
        // user's name and avatar. The avatar is checked as the model Glide was asked to load, not
        // as loaded pixels.
        signIn(1);
        MineFragment fragment = openMineTab();
        assertEquals("张伟", fragment.getBinding().tvUserName.getText().toString());
        assertEquals(server.host() + "/files/avatar-1.png", glideModel(fragment.getBinding().ivHead));

        // A sign-out shows on screen only after a resume, so the same controller is paused and
        // resumed rather than a new page built. The header then falls back to the login prompt and
        // the default head drawable resource.
        signIn(null);
        mController.pause().resume();
        assertEquals("请登录", fragment.getBinding().tvUserName.getText().toString());
        assertEquals(R.drawable.ic_default_head, shadowOf(fragment.getBinding().ivHead.getDrawable()).getCreatedFromResId());

        // With no user signed in, the head opens a plain WebViewActivity on the host's myinfo
        // route and the settings icon opens SettingActivity. Each opened call takes one started
        // intent, in click order.
        fragment.getBinding().ivHead.performClick();
        Intent web = opened(WebViewActivity.class);
        assertEquals(server.host() + "/mobile/main#/myinfo", web.getStringExtra("web_url"));
        fragment.getBinding().ivSetting.performClick();
        opened(SettingActivity.class);
    }

    @Test
    public void pluginRowsShowForTheSchoolsPlugins() {
        // For user 1 the school's plugins turn six rows visible while the knowledge bank row stays
        // gone. openMineTab waits for installedPlugins first, so visibility is read only after the
        // plugins are known.
        signIn(1);
        IncludeMineFeatureItemBinding rows = rows(openMineTab());
        View[] shown = {rows.llMineRewardPoint, rows.llMineCredits, rows.llMineCertificate, rows.llMineQuestion,
                rows.llMineGroup, rows.llMineCourseQuestion};
        for (View row : shown) {
            assertEquals(View.VISIBLE, row.getVisibility());
        }
        assertEquals(View.GONE, rows.llMineKnowledgeBank.getVisibility());
    }

    @Test
    public void linkRowsOpenTheSchoolsH5Links() throws Exception {
        // The rows' targets come from the fragment's private mH5Links map, which is not filled
        // when the page opens. The test therefore waits until the map holds all six entries before
        // clicking.
        signIn(null);
        MineFragment fragment = openMineTab();
        waitUntil(() -> h5Links(fragment).size() == 6);
        IncludeMineFeatureItemBinding rows = rows(fragment);
        Object[][] links = {
                {rows.llMineRewardPoint, "/h5/reward_point", "我的积分"},
                {rows.llMineQuestion, "/h5/my_qa", "我的问答"},
                {rows.llMineGroup, "/h5/my_group", "我的小组"},
                {rows.llMineCredits, "/h5/my_credits", "我的学分"},
                {rows.llMineCertificate, "/h5/my_certificate", "证书认证"},
                {rows.llMineKnowledgeBank, "/h5/knowledge_base", "知识库"}};
        // Each row must open H5WebViewActivity with web_url set to the host plus the row's path
        // and web_title set to the row's label. A row that started a different page fails inside
        // opened.
        for (Object[] link : links) {
            ((View) link[0]).performClick();
            Intent web = opened(H5WebViewActivity.class);
            assertEquals(server.host() + link[1], web.getStringExtra("web_url"));
            assertEquals(link[2], web.getStringExtra("web_title"));
        }
    }

    @Test
    public void projectRowListsTheUsersProjectPlanRecords() {
        signIn(1);
        // Robolectric only records a started activity and does not launch it, so the recorded
        // intent is replayed into a fresh ProjectPlanRecordActivity.
        rows(openMineTab()).llMineProject.performClick();
        ProjectPlanRecordActivity records = Robolectric.buildActivity(ProjectPlanRecordActivity.class,
                opened(ProjectPlanRecordActivity.class)).setup().get();
        RecyclerView list = recordList(records);
        // The records arrive after setup, so the list is polled until both rows are laid out. The
        // first row's joined text is compared whole, while the second is matched only by its
        // start.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("焊工安全操作培训计划\n项目时间：2024-03-01 至 2024-06-30 \n", textOf(list.getChildAt(0)));
        assertEquals("45%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress_num)).getText().toString());
        // The progress number is shown while rl_progress stays gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_progress).getVisibility());
        assertTrue(textOf(list.getChildAt(1)).startsWith("高级焊工技能提升计划\n项目时间：2024-07-01 至 2024-12-31"));
    }

    @Test
    public void aUserWithoutRecordsAndAGuestSeeAnEmptyList() {
        // Covers user 2, who has no records, and a guest. Each gets half a second and must end
        // with an empty adapter and no toast, so an empty answer is neither an error nor shown as
        // one.
        for (Integer user : new Integer[]{2, null}) {
            signIn(user);
            ProjectPlanRecordActivity records = Robolectric.buildActivity(ProjectPlanRecordActivity.class).setup().get();
            // The deadline is taken before the wait, so the lambda simply keeps the wait going
            // until 500 ms of wall time have passed.
            long end = System.currentTimeMillis() + 500;
            waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(0, recordList(records).getAdapter().getItemCount());
            assertNull(latestToast());
        }
    }

    @Test
    public void questionAndCacheRowsOpenTheirFragmentPages() {
        signIn(1);
        IncludeMineFeatureItemBinding rows = rows(openMineTab());
        // Both rows open FragmentPageActivity. hosted builds that page from the intent and checks
        // which fragment class sits in android.R.id.content, and then the fragment's text is
        // compared.
        rows.llMineCourseQuestion.performClick();
        assertEquals("课程问答\n", textOf(hosted(opened(FragmentPageActivity.class), MyQuestionFragment.class).getView()));
        rows.llMineCache.performClick();
        assertEquals("我的缓存\n", textOf(hosted(opened(FragmentPageActivity.class), MyVideoCacheFragment.class).getView()));
    }

    /**
     * Starts the main page, waits for the school's plugins and taps the 我的 tab.
     */
    private MineFragment openMineTab() {
        // setup drives the activity to resumed. The controller is kept in mController for later
        // lifecycle calls.
        mController = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        // The tab's rows depend on installedPlugins on the app object, so the tab is tapped only
        // after the main page has filled that list.
        waitUntil(() -> !WeldemexApp.app.installedPlugins.isEmpty());
        mController.get().findViewById(R.id.tv_tab_mine).performClick();
        waitUntil(() -> true);
        // The fragment is found by type among the activity's fragments. If the tab attached none,
        // the test fails with an AssertionError.
        for (Fragment fragment : mController.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static IncludeMineFeatureItemBinding rows(MineFragment fragment) {
        // The feature rows are an included layout, so they are bound again from the fragment
        // binding's root view.
        return IncludeMineFeatureItemBinding.bind(fragment.getBinding().getRoot());
    }

    private static Intent opened(Class<?> page) {
        // getNextStartedActivity removes the intent it returns, so each call checks one page
        // start, in order. There is no wait here, so the click must already have started the page.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Fragment hosted(Intent intent, Class<? extends Fragment> type) {
        // The page is built and set up from the recorded intent, so the fragment is created from
        // the same extras the app passed.
        FragmentPageActivity page = Robolectric.buildActivity(FragmentPageActivity.class, intent).setup().get();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(type, fragment.getClass());
        return fragment;
    }

    private static RecyclerView recordList(ProjectPlanRecordActivity activity) {
        // The list is found by walking the activity's content view, since no binding of this
        // activity is used here.
        return findRecycler(activity.findViewById(android.R.id.content));
    }

    /**
     * Depth-first search that returns the first RecyclerView, the view itself included. Returns
     * null when the subtree has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> h5Links(MineFragment fragment) {
        try {
            // mH5Links is private to MineFragment, so it is read by reflection. A failed lookup is
            // rethrown as an AssertionError that wraps the cause.
            Field links = MineFragment.class.getDeclaredField("mH5Links");
            links.setAccessible(true);
            return (Map<String, String>) links.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What Glide was asked to load into the view.
     */
    private static Object glideModel(View view) throws ReflectiveOperationException {
        // The code reads the request Glide keeps under its custom-view-target tag. That request's
        // private model field holds what it was asked to load, here the avatar URL string.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
