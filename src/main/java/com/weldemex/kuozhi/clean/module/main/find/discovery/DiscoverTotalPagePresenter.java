/*
 * Fetches the discovery page's channel list with the current API token and passes it to the view's
 * showFragments; subscribe only starts this fetch. If the request fails, a short toast is shown
 * and the view gets no channels.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;

import java.util.List;

public class DiscoverTotalPagePresenter extends BaseRecycleNewPresenter<DiscoverTotalPageContract.View> implements DiscoverTotalPageContract.Presenter {
    /**
     * Each presenter creates its own school service for the configuration request.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public DiscoverTotalPagePresenter(DiscoverTotalPageContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        getMainPageFragmentConfig();
    }

    @Override
    public void getMainPageFragmentConfig() {
        // The token is read when the request is made, so it is the one current at subscribe time.
        mSchoolService.getMainPageConfig(
                ApiTokenUtil.getToken()).subscribe(
                new BaseSubscriber<List<TrainingChannel>>() {
                    @Override
                    public void onNext(List<TrainingChannel> list) {
                        LogUtils.d("MainPage", "onNext: " + System.currentTimeMillis());
                        // The list is passed on unfiltered; the view decides which channels become
                        // pages.
                        getView().showFragments(list);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The error details are not shown or passed to the view; the toast is the
                        // only feedback.
                        ToastUtils.showShort("发现页配置获取失败");
                    }
                }
        );
    }
}
