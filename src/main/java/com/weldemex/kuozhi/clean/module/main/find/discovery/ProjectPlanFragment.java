/*
 * Project-plan version of the offline screen: it sets the type string, the two filter labels and
 * its own four EventBus codes, so its dialogs and the presenter's project-plan calls stay apart
 * from other screens.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;

public class ProjectPlanFragment extends OfflineFragment {

    /**
     * Default is the browse mode: no search and an empty keyword.
     */
    public ProjectPlanFragment() {
        super(false, "");
    }

    public ProjectPlanFragment(boolean pageForSearch, String keyword) {
        super(pageForSearch, keyword);
    }

    @Override
    protected String getFragmentType() {
        return "projectPlan";
    }

    @Override
    protected String getOfflineStatusLabel() {
        return StringUtils.getString(R.string.offline_project_plan_status_label);
    }

    @Override
    protected String getOfflineEnrollLabel() {
        return StringUtils.getString(R.string.offline_project_plan_enroll_label);
    }

    /**
     * The dialog replies with 578 after being sent the filters with 577; categories go out with
     * 567 and dialog picks come back with 568.
     */
    @Override
    protected int getSendOfflineDataCode() {
        return 578;
    }

    @Override
    protected int getPushOfflineDataCode() {
        return 577;
    }

    @Override
    protected int getPushCategoryCode() {
        return 567;
    }

    @Override
    protected int getCategoryRightClickCode() {
        return 568;
    }
}
