/*
 * Pairs a presenter that fetches the discovery page's channel configuration with a view that
 * builds its pages from the returned TrainingChannel list.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

public interface DiscoverTotalPageContract {
    interface Presenter extends BasePresenter {
        void getMainPageFragmentConfig();
    }

    interface View extends IBaseView {
        void showFragments(List<TrainingChannel> columns);
    }
}
