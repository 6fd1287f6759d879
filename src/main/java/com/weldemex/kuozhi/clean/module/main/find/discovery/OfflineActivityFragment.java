/*
 * Specialises OfflineFragment for offline activities. Its overrides return the activity enroll and
 * status labels from string resources, the type string "offlineActivity" and four integer codes.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;

public class OfflineActivityFragment extends OfflineFragment {

    /**
     * The no-argument form is the channel page, not a search page, with an empty keyword.
     */
    public OfflineActivityFragment() {
        // Both constructors reach OfflineFragment through the two-argument form.
        this(false, "");
    }

    public OfflineActivityFragment(boolean pageForSearch, String keyword) {
        super(pageForSearch, keyword);
    }

    @Override
    protected String getOfflineEnrollLabel() {
        return StringUtils.getString(R.string.offline_activity_enroll_label);
    }

    @Override
    protected String getOfflineStatusLabel() {
        return StringUtils.getString(R.string.offline_activity_status_label);
    }

    @Override
    protected int getCategoryRightClickCode() {
        // The four codes here (569, 570, 573, 574) differ from the ones OfflineCourseFragment
        // returns (571, 572, 575, 576).
        return 570;
    }

    @Override
    protected String getFragmentType() {
        return "offlineActivity";
    }

    @Override
    protected int getPushCategoryCode() {
        return 569;
    }

    @Override
    protected int getPushOfflineDataCode() {
        return 573;
    }

    @Override
    protected int getSendOfflineDataCode() {
        return 574;
    }
}
