/*
 * Presenter for the search-all-results screen. It makes its own SchoolServiceImpl at construction
 * and answers getCachedMainPageConfig by passing the call straight to that service; everything
 * else comes from BaseRecycleNewPresenter.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.weldemex.kuozhi.clean.bean.discover.TrainingChannel;
import com.weldemex.kuozhi.clean.biz.service.school.ISchoolService;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.module.base.BaseRecycleNewPresenter;

import java.util.List;

public class SearchAllResultPresenter extends BaseRecycleNewPresenter<SearchAllResultContract.View> implements SearchAllResultContract.Presenter {
    /**
     * Created in the constructor rather than injected, so each presenter instance has its own
     * service.
     */
    private final ISchoolService mSchoolService;
    public SearchAllResultPresenter(SearchAllResultContract.View view) {
        super(view);
        mSchoolService = new SchoolServiceImpl();
    }
    @Override
    public List<TrainingChannel> getCachedMainPageConfig(){
        return mSchoolService.getCachedMainPageConfig();
    }
}
