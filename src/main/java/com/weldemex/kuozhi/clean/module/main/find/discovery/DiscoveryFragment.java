/*
 * Shows the discovery feed as a pull-to-refresh list and, for ten seconds, a card with the user's
 * most recent learning task. On view creation it asks the presenter for cached rows, fresh rows
 * and the recent task. The presenter answers through setDiscoveryListView, getDiscoveryDataFail,
 * showRecentLastTask and dismissLoadingDialog. Live-item clicks arrive as event-bus messages and
 * go to the presenter by type. The presenter then calls the launch methods here to open a live
 * room, a replay or the open-course player.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codeages.eslivesdk.LiveCloudActivity;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.RecentLearnTask;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.utils.biz.LiveTaskLauncher;
import com.weldemex.kuozhi.databinding.FragmentDiscoverLayoutBinding;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.util.html.ConvertUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoveryFragment extends BaseFragment<FragmentDiscoverLayoutBinding, DiscoveryContract.Presenter> implements DiscoveryContract.View {

    private DiscoverAdapter mDiscoverAdapter;
    /**
     * Hides the recent-task card ten seconds after it starts; it ticks once a second but does
     * nothing per tick. It is created in onCreate, so it exists before showRecentLastTask can
     * start it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected DiscoveryContract.Presenter createPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The close button also calls this directly, so the card can be hidden before the
                // ten seconds pass.
                getBinding().cvLastStudy.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so its hide step does not run after the fragment is destroyed.
        mCountDownTimer.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Pull-to-refresh reloads only the feed from the network; the recent task is fetched just
        // once, below.
        getBinding().easyRecyclerView.setRefreshListener(() -> mPresenter.getDiscoveryData());
        // The spinner is turned on by hand here and turned off in dismissLoadingDialog when the
        // network request finishes, whether it succeeds or fails.
        getBinding().easyRecyclerView.setRefreshing(true);
        // Cached rows come first so the list fills at once, and the network result then replaces
        // them through replaceData. With an empty cache nothing shows until the network answers.
        mPresenter.getDiscoveryDataFormCache();
        mPresenter.getDiscoveryData();
        mPresenter.getRecentLearnTask();
    }

    private void initRecyclerView() {
        getBinding().easyRecyclerView.setRefreshingColorResources(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color));
        getBinding().easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final int spaceTop = ConvertUtils.dp2px(8);
        getBinding().easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row but the first gets an 8 dp gap above it: rows 0, 1 and 2 get top
                // offsets of 0, 8 dp and 8 dp (converted to pixels).
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        getBinding().easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> discoverItemResList) {
        // A successful load hides any notice left by an earlier failure.
        getBinding().includeViewNotice.esNoticeView.setVisibility(View.GONE);
        mDiscoverAdapter.replaceData(discoverItemResList);
    }

    @Override
    public void getDiscoveryDataFail(ErrorResult.Error error) {
        // A null error shows the generic load-error text with code 0. A network error shows the
        // check-settings text, and any other error shows its own code in the generic text.
        if (error == null) {
            getBinding().includeViewNotice.esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), 0));
        } else {
            if (error.code == BaseSubscriber.NETWORK_ERROR) {
                getBinding().includeViewNotice.esNoticeView.showNoticeText(getString(R.string.net_error_check_setting));
            } else {
                getBinding().includeViewNotice.esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), error.code));
            }
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Only messages of type 3 reload the feed; other types are left to the base class.
        if (messageEvent.getType() == 3) {
            getBinding().easyRecyclerView.setRefreshing(true);
            mPresenter.getDiscoveryData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClick(MessageEvent<TrainingLive> messageEvent) {
        TrainingLive trainingLive = messageEvent.getMessageBody();
        // The event type chooses the path: 579 plays the live, 580 plays the replay, 581 opens the
        // open-course live, and any other type is ignored.
        if (messageEvent.getType() == 579) {
            mPresenter.playLive(trainingLive);
        } else if (messageEvent.getType() == 580) {
            mPresenter.playReplay(trainingLive);
        } else if (messageEvent.getType() == 581) {
            mPresenter.playOpenCourseLive(trainingLive);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        getBinding().easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void showRecentLastTask(RecentLearnTask recentLearnTask) {
        // A null task leaves the card hidden and the timer unstarted.
        if (recentLearnTask != null) {
            getBinding().cvLastStudy.setVisibility(View.VISIBLE);
            mCountDownTimer.start();
            // Close runs the hide step at once. The countdown keeps running and hides the already
            // hidden card again when it ends.
            getBinding().ivClose.setOnClickListener(v->mCountDownTimer.onFinish());
            // Tapping the card opens the course by the task's course id.
            getBinding().cvLastStudy.setOnClickListener(v->RouterHelper.getInstance().toCourse(recentLearnTask.getCourseId()));
        }
    }

    @Override
    public void launchLiveTask(JsonObject liveTicket, String title, int taskId) {
        // Only id and title are set for the launcher; everything else comes from the ticket,
        // including the replayState set by the presenter.
        CourseTask courseTask = new CourseTask();
        courseTask.id = taskId;
        courseTask.title = title;
        LiveTaskLauncher.build()
                .init(getActivity())
                .setCourseTask(courseTask)
                .setLiveTicket(liveTicket)
                .build()
                .launch();
    }

    @Override
    public void launchOpenCourseLive(final String url, final boolean isReplay) {
        // The player launches whether or not storage permission is granted. The fourth argument
        // reports the outcome: true when granted, false after a denial, which also shows a short
        // toast.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        LiveCloudActivity.launch(getActivity(), url, isReplay, true, null);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝");
                        LiveCloudActivity.launch(getActivity(), url, isReplay, false, null);
                    }
                })
                .request();
    }

    @Override
    public void launchLiveCloudSDKReplay(String url) {
        // A cloud SDK replay goes through the open-course launcher with isReplay set to true.
        launchOpenCourseLive(url, true);
    }
}
