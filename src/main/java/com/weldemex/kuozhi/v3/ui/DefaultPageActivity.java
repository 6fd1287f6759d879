/*
 * Main page holding three tab fragments in one container. selectTab hides the current fragment and
 * shows or lazily creates the chosen one, and it recolours the bottom labels. onCreate also shows
 * the policy dialog until agreement is stored. It loads the school's installed plugin names into
 * the application.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingService;
import com.weldemex.kuozhi.clean.biz.service.setting.SettingServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoverTotalPageFragment;
import com.weldemex.kuozhi.clean.module.main.mine.MineFragment;
import com.weldemex.kuozhi.clean.module.main.study.LearningCenterFragment;
import com.weldemex.kuozhi.clean.module.main.study.SearchActivity;
import com.weldemex.kuozhi.clean.widget.PolicyDialog;
import com.weldemex.kuozhi.databinding.ActivityDefaultBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import java.util.List;

/**
 * The main page: the tabs 发现, 学习 and 我的 in fragment_container, switched by the bottom bar.
 * On the first start it asks for agreement to the privacy policy.
 */
public class DefaultPageActivity extends BaseActivity<ActivityDefaultBinding, BasePresenter> {
    /**
     * Sent to this page when the user was signed out; the page that opens afterwards replaces it.
     */
    public static final int MSG_SIGNED_OUT = 9;

    /**
     * Filled lazily by selectTab. A slot stays null until its tab is first chosen, so unvisited
     * tabs cost nothing.
     */
    private final Fragment[] mTabFragments = new Fragment[3];
    private TextView[] mTabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabViews = new TextView[]{findViewById(R.id.tv_tab_discover), findViewById(R.id.tv_tab_study), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < mTabViews.length; i++) {
            // A copy for the lambda, which cannot capture the changing loop variable.
            int tab = i;
            mTabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        selectTab(0);
        getBinding().llSearch1.setOnClickListener(v -> SearchActivity.launch());
        SettingService settingService = new SettingServiceImpl();
        // The dialog is shown until the user agrees. Confirming stores the agreement, and
        // declining closes the page.
        if (!settingService.isAgreeShowPolicy()) {
            PolicyDialog policyDialog = PolicyDialog.newInstance()
                    .setConfirmListener(dialog -> settingService.setAgreeShowPolicyValue(true))
                    .setCancelListener(dialog -> finish());
            // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
            policyDialog.setCancelable(false);
            policyDialog.show(getSupportFragmentManager(), "policy");
        }
        // Until this answer arrives, isInstallPlugins returns false for every name.
        new SchoolServiceImpl().getInstalledPlugins().subscribe(new BaseSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> plugins) {
                // Replaces the list wholesale instead of merging into it.
                WeldemexApp.app.installedPlugins = plugins;
            }
        });
    }

    private void selectTab(int tab) {
        // Choosing the shown tab again does nothing, so no empty transaction is committed.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped on the first call, when mCurrentTab is still -1.
        if (mCurrentTab >= 0) {
            transaction.hide(mTabFragments[mCurrentTab]);
            mTabViews[mCurrentTab].setTextColor(ColorUtils.getColor(R.color.color_999999));
        }
        // Example: going from tab 0 to tab 2 the first time hides the discovery fragment, greys
        // its label, creates and adds a MineFragment, and hides the search box. Going back to 0
        // later only shows the kept fragment.
        if (mTabFragments[tab] == null) {
            // Index 0 is discovery, 1 learning, anything else mine.
            mTabFragments[tab] = tab == 0 ? new DiscoverTotalPageFragment() : tab == 1 ? new LearningCenterFragment() : new MineFragment();
            // Fragments are added rather than replaced, so each tab keeps its state while hidden.
            transaction.add(R.id.fragment_container, mTabFragments[tab]);
        } else {
            transaction.show(mTabFragments[tab]);
        }
        transaction.commit();
        mTabViews[tab].setTextColor(ColorUtils.getColor(R.color.primary_color));
        // The search box belongs to the discovery tab.
        getBinding().llSearch1.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mCurrentTab = tab;
    }

    @Override
    public MessageType[] getMsgTypes() {
        // The page listens only for the numbered MSG_SIGNED_OUT, which MessageEngine delivers
        // through sendMsgToTaget.
        return new MessageType[]{new MessageType(MSG_SIGNED_OUT)};
    }

    @Override
    public void invoke(WidgetMessage message) {
        // Any message given to this page closes it. The message body is not read.
        finish();
    }
}
