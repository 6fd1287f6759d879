/*
 * Adapter that fills one project-plan card per ProjectPlanRecord in a RecyclerView. It inflates
 * item_project_plan_record for each holder, and each bind writes the plan name, a date range, a
 * progress bar and its percent label. The progress area is hidden or shown according to the
 * version check.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlanRecord;
import com.weldemex.kuozhi.clean.utils.CTTimeUtils;
import com.weldemex.kuozhi.clean.utils.CompatibleUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectPlanRecordAdapter extends BaseProjectPlanAdapter<ProjectPlanRecord, ProjectPlanRecordItemActivity.ProjectPlanRecordViewHolder> {

    private Context mContext;

    public ProjectPlanRecordAdapter(Context context) {
        // Starts with an empty list, which the inherited mList field holds.
        this(context, new ArrayList<>());
    }

    public ProjectPlanRecordAdapter(Context context, List<ProjectPlanRecord> projectPlanRecordList) {
        mList = projectPlanRecordList;
        mContext = context;
    }
    @NonNull
    @Override
    public ProjectPlanRecordItemActivity.ProjectPlanRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView; the parent
        // is still used to resolve layout parameters.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_project_plan_record, viewGroup, false);
        return new ProjectPlanRecordItemActivity.ProjectPlanRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectPlanRecordItemActivity.ProjectPlanRecordViewHolder viewHolder, int position) {
        ProjectPlanRecord projectPlanRecord = mList.get(position);
        viewHolder.tvName.setText(projectPlanRecord.getProjectPlanName());
        // Start and end times are in seconds
        viewHolder.tvTime.setText(String.format(mContext.getString(R.string.project_plan_time) + "%s 至 %s ",
                CTTimeUtils.getTime(CTTimeUtils.SIMPLE_DATE_FORMAT, Long.parseLong((projectPlanRecord.getStartTime())) * 1000L),
                CTTimeUtils.getTime(CTTimeUtils.SIMPLE_DATE_FORMAT, Long.parseLong((projectPlanRecord.getEndTime())) * 1000L)));
        // The same integer feeds the bar and the label, so a progress of 75 fills the bar to 75
        // and shows "75%".
        viewHolder.espbProgress.setProgress(projectPlanRecord.getProgress());
        viewHolder.tvProgressNum.setText(projectPlanRecord.getProgress() + "%");
        // Visibility is set in both branches because holders are recycled; setting only one state
        // could leave another row's state on a reused view.
        if (CompatibleUtils.isSupportVersion(1)) {
            viewHolder.mRlProgress.setVisibility(View.GONE);
        }else {
            viewHolder.mRlProgress.setVisibility(View.VISIBLE);
        }
    }
}
