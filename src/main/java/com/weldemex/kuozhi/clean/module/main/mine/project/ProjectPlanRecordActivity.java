/*
 * onCreate adds a RecyclerView built in code to BaseActivity's mContentLayout, then requests the
 * records with the stored token. BaseSubscriber(true) shows any failure as a toast. Rows come from
 * mRecords, which the adapter was built with.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.api.MyStudyApi;
import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlanRecord;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.module.main.mine.project.item.ProjectPlanRecordAdapter;
import com.weldemex.kuozhi.clean.utils.RxUtils;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's project plan records from the server, one row each through
 * ProjectPlanRecordAdapter.
 */
public class ProjectPlanRecordActivity extends BaseActivity {
    private ProjectPlanRecordAdapter mAdapter;
    /**
     * final and filled only in onNext below, which then notifies the adapter.
     */
    private final List<ProjectPlanRecord> mRecords = new ArrayList<>();

    public static void launch(Context context) {
        startPage(context, new Intent(context, ProjectPlanRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的培训项目");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectPlanRecordAdapter(this, mRecords);
        recyclerView.setAdapter(mAdapter);
        mContentLayout.addView(recyclerView);
        // Requested once, in onCreate. The subscriber is tracked by SubscriptionManager through
        // BaseSubscriber rather than by a presenter list, so only a sign-out stops it.
        HttpUtils.getInstance().addTokenHeader(ApiTokenUtil.getToken())
                .createApi(MyStudyApi.class).getProjectPlanRecords().compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<List<ProjectPlanRecord>>(true) {
                    @Override
                    public void onNext(List<ProjectPlanRecord> records) {
                        // Appends, then redraws everything, since no positions for the new rows
                        // are passed to the adapter.
                        mRecords.addAll(records);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
