/*
 * Specialises OfflineFragment for offline classes. Its overrides return the class enroll and
 * status labels from string resources, the type string "course" and four integer codes.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;

public class OfflineCourseFragment extends OfflineFragment {

    /**
     * The no-argument form is the channel page, not a search page, with an empty keyword.
     */
    public OfflineCourseFragment() {
        // Both constructors reach OfflineFragment through the two-argument form.
        this(false, "");
    }

    public OfflineCourseFragment(boolean pageForSearch, String keyword) {
        super(pageForSearch, keyword);
    }

    @Override
    protected String getOfflineEnrollLabel() {
        return StringUtils.getString(R.string.offline_class_enroll_label);
    }

    @Override
    protected String getOfflineStatusLabel() {
        return StringUtils.getString(R.string.offline_class_status_label);
    }

    @Override
    protected int getCategoryRightClickCode() {
        // The four codes here (571, 572, 575, 576) differ from the ones OfflineActivityFragment
        // returns (569, 570, 573, 574).
        return 572;
    }

    @Override
    protected String getFragmentType() {
        return "course";
    }

    @Override
    protected int getPushCategoryCode() {
        return 571;
    }

    @Override
    protected int getPushOfflineDataCode() {
        return 575;
    }

    @Override
    protected int getSendOfflineDataCode() {
        return 576;
    }
}
