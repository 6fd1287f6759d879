/*
 * A plain outer class rather than an activity. It holds one static row holder, which can therefore
 * be created without an outer instance.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;

/**
 * Holds the row view holder of a project plan record (layout item_project_plan_record).
 */
public class ProjectPlanRecordItemActivity {

    /**
     * Each view is looked up once per holder. espbProgress is typed ProgressBar, so the layout
     * view with that id must be a ProgressBar or a subclass; mRlProgress is a plain View, so any
     * view type fits.
     */
    public static class ProjectPlanRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvTime;
        public TextView tvProgressNum;
        public ProgressBar espbProgress;
        public View mRlProgress;

        public ProjectPlanRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_project_plan_name);
            tvTime = itemView.findViewById(R.id.tv_project_plan_time);
            tvProgressNum = itemView.findViewById(R.id.tv_progress_num);
            espbProgress = itemView.findViewById(R.id.espb_progress);
            mRlProgress = itemView.findViewById(R.id.rl_progress);
        }
    }
}
