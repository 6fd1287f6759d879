package com.weldemex.kuozhi.clean.module.main.mine.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.module.main.mine.project.item.ProjectPlanRecordAdapter;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * The user's project plan records, one row each through ProjectPlanRecordAdapter. The list starts
 * empty.
 */
public class ProjectPlanRecordActivity extends BaseActivity {
    private ProjectPlanRecordAdapter mAdapter;

    public static void launch(Context context) {
        startPage(context, new Intent(context, ProjectPlanRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的培训项目");
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectPlanRecordAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mContentLayout.addView(recyclerView);
    }
}
