package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * List page of offline courses in one category.
 */
public class OfflineCourseListActivity extends BaseActivity {
    private static final String ORDER_TYPE = "order_type";
    private static final String CATEGORY_ID = "category_id";

    public static void launch(Context context, String orderType, int categoryId) {
        Intent intent = new Intent(context, OfflineCourseListActivity.class);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(CATEGORY_ID, categoryId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下课程");
    }
}
