/*
 * Hosts HomeworkResultFragment1 in the binding's content container. The activity's start extras
 * are handed to the fragment unchanged as its arguments. The fragment is added only on a fresh
 * start, so recreation does not stack a second copy.
 */
package com.weldemex.kuozhi.homework;

import android.os.Bundle;

import com.weldemex.kuozhi.clean.module.base.BaseActivity;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.homework.databinding.ActivityHomeworkSummaryLayoutBinding;
import com.weldemex.kuozhi.homework.ui.fragment.HomeworkResultFragment1;

/**
 * Host of the homework result, started with the extras lessonId, media_id, type, course and
 * course_task, which its fragment reads as its arguments.
 */
public class HomeworkSummaryActivity extends BaseActivity<ActivityHomeworkSummaryLayoutBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated page gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            HomeworkResultFragment1 fragment = new HomeworkResultFragment1();
            // The whole extras bundle is passed on, so the fragment sees exactly the keys the
            // activity was started with. A start with no extras gives it null arguments.
            fragment.setArguments(getIntent().getExtras());
            // replace removes whatever sits in the container and puts this fragment there.
            getSupportFragmentManager().beginTransaction()
                    .replace(getBinding().content.getId(), fragment)
                    .commit();
        }
    }
}
