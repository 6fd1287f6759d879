/*
 * Builds the "mine" tab: it shows the logged-in user's name and avatar and a list of feature rows,
 * each opening a native screen or a web page. onActivityCreated decides once which rows are
 * visible, based on the version check and on which plugins are installed, and wires each row's
 * click. onResume runs every time the fragment comes back, refreshing the user info and
 * re-fetching the map of web links. The web-page rows read that map only when clicked, so they use
 * whatever map the most recent fetch stored.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.main.mine.cache.MyVideoCacheFragment;
import com.weldemex.kuozhi.clean.module.main.mine.project.ProjectPlanRecordActivity;
import com.weldemex.kuozhi.clean.module.main.mine.question.MyQuestionFragment;
import com.weldemex.kuozhi.clean.utils.CompatibleUtils;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.databinding.IncludeMineFeatureItemBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.listener.PluginRunCallback;
import com.weldemex.kuozhi.v3.util.Const;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MineFragment extends BaseFragment<FragmentMineBinding, BasePresenter> {

    /**
     * Maps link keys from Const.MINE_H5_URL_KEY to URLs. It starts empty and is replaced whole by
     * initH5Links, so until the first fetch arrives, get returns null for every key.
     */
    private HashMap<String, String> mH5Links = new HashMap<>();
    @Override
    public void onResume() {
        super.onResume();
        // Running both refreshes here, not once at creation, means a login, logout or changed link
        // set shows up whenever the user returns to this tab.
        initUserInfo();
        initH5Links();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the included feature-row layout onto the fragment's existing root view, so these
        // fields refer to the same views shown on screen.
        IncludeMineFeatureItemBinding binding = IncludeMineFeatureItemBinding.bind(getBinding().getRoot());
        // Under version 3, each installed plugin makes its row and one divider visible. The group
        // row and a divider are shown whatever plugins are installed.
        if (CompatibleUtils.isSupportVersion(3)) {
            if (WeldemexApp.app.isInstallPlugins("RewardPoint")) {
                binding.mineProjectLine.setVisibility(View.VISIBLE);
                binding.llMineRewardPoint.setVisibility(View.VISIBLE);
            }
            if (WeldemexApp.app.isInstallPlugins("Credit")) {
                binding.mineRewardPointLine.setVisibility(View.VISIBLE);
                binding.llMineCredits.setVisibility(View.VISIBLE);
            }
            if (WeldemexApp.app.isInstallPlugins("Certificate")) {
                binding.mineCreditsLine.setVisibility(View.VISIBLE);
                binding.llMineCertificate.setVisibility(View.VISIBLE);
            }
            if (WeldemexApp.app.isInstallPlugins("KnowledgeBase")) {
                binding.mineKnowledgeBankLine.setVisibility(View.VISIBLE);
                binding.llMineKnowledgeBank.setVisibility(View.VISIBLE);
            }
            if (WeldemexApp.app.isInstallPlugins("QA")) {
                binding.mineGroupLine.setVisibility(View.VISIBLE);
                binding.llMineQuestion.setVisibility(View.VISIBLE);
            }
            binding.llMineGroup.setVisibility(View.VISIBLE);
            binding.mineQuestionLine.setVisibility(View.VISIBLE);
        }
        // The course-question row is made visible whatever the version check returns.
        binding.llMineCourseQuestion.setVisibility(View.VISIBLE);

        getBinding().ivHead.setOnClickListener(view ->
                WeldemexApp.app.mEngine.runNormalPlugin("WebViewActivity", getActivity(), new PluginRunCallback() {
                    @Override
                    public void setIntentDate(Intent startIntent) {
                        // The format puts no separator between schoolHost and
                        // "mobile/main#/myinfo", so any slash between them has to come from
                        // schoolHost itself.
                        startIntent.putExtra("web_url", String.format("%smobile/%s", WeldemexApp.app.schoolHost, "main#/myinfo"));
                    }
                }));
        getBinding().ivSetting.setOnClickListener(view ->
                WeldemexApp.app.mEngine.runNormalPlugin("SettingActivity", getContext(), null));
        binding.llMineProject.setOnClickListener(view -> ProjectPlanRecordActivity.launch(getActivity()));
        // Each web row looks up its URL only at click time, so it picks up links fetched after
        // this listener was set. The second argument is the page title, here "My points"; the rows
        // below pass "My Q&A", "My groups", "My credits", "Certificate" and "Knowledge base".
        binding.llMineRewardPoint.setOnClickListener(view ->RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_REWARD_POINT), "我的积分"));
        binding.llMineCourseQuestion.setOnClickListener(view -> FragmentPageActivity.launch(getActivity(), MyQuestionFragment.class.getName(), null));
        binding.llMineQuestion.setOnClickListener(view -> RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_MY_QA), "我的问答"));
        binding.llMineGroup.setOnClickListener(view -> RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_MY_GROUP), "我的小组"));
        binding.llMineCache.setOnClickListener(view -> FragmentPageActivity.launch(getActivity(), MyVideoCacheFragment.class.getName(), null));
        binding.llMineCredits.setOnClickListener(view -> RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_MY_CREDITS), "我的学分"));
        binding.llMineCertificate.setOnClickListener(view -> RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_MY_CERTIFICATE), "证书认证"));
        binding.llMineKnowledgeBank.setOnClickListener(view -> RouterHelper.getInstance().toHtml5WebUrl(mH5Links.get(Const.MINE_H5_URL_KEY.URL_MY_KNOWLEDGE_BASE), "知识库"));
    }

    /**
     * With a logged-in user, shows the nickname and loads the medium avatar through Glide using
     * the shared avatar options. Otherwise it shows "Please log in" and the default head drawable.
     */
    private void initUserInfo() {
        if (WeldemexApp.app.loginUser != null) {
            getBinding().tvUserName.setText(WeldemexApp.app.loginUser.nickname);
            Glide.with(getContext()).load(WeldemexApp.app.loginUser.getMediumAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(getBinding().ivHead);
        } else {
            getBinding().tvUserName.setText("请登录");
            getBinding().ivHead.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_head));
        }
    }

    /**
     * Wraps an item view without adding any fields of its own.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * Asks the school service for the link map and stores it once onNext delivers the JSON object.
     * No onError is overridden here, so a failed fetch leaves the previous map in place.
     */
    private void initH5Links() {
        new SchoolServiceImpl().getH5Links()
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the HashMap<String,String> type, which erasure would
                        // otherwise drop, so Gson produces string values instead of its default
                        // object map.
                        Type type = new TypeToken<HashMap<String,String>>() {}.getType();
                        mH5Links = gson.fromJson(jsonObject, type);
                    }
                });
    }
}
