/*
 * Pairs a search-all-results view that adds nothing to IBaseView with a presenter that also
 * returns the cached main-page channel configuration.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.base.IBaseView;

import java.util.List;

public interface SearchAllResultContract {

    interface View extends IBaseView {
    }

    interface Presenter extends BasePresenter {
        List<TrainingChannel> getCachedMainPageConfig();
    }
}
