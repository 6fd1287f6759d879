/*
 * Lists course cards in the grid layout. Since it overrides neither size hook, it keeps the base
 * class's 16:9 image and grid end margins. A card shows the cover, the title, a teacher line when
 * there is a teacher name, and the student count when the school service allows it. A tap opens
 * the course by its id.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

public class DiscoverCourseItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverCourseItemAdapter.ViewHolder> {

    public DiscoverCourseItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_course_item_layout_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        glideRequests
                .load(item.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);

        holder.tvName.setText(item.title);
        // StringUtils.isEmpty is true for both null and a zero-length name, and either hides the
        // teacher line.
        if (StringUtils.isEmpty(item.getTeacherName())) {
            holder.teacherName.setVisibility(View.GONE);
        } else {
            // The view is made visible again explicitly, because a recycled holder may have been
            // hidden by an earlier item.
            holder.teacherName.setVisibility(View.VISIBLE);
            holder.teacherName.setText(String.format("讲师：%s", item.getTeacherName()));
        }

        holder.itemView.setOnClickListener(v -> {
            RouterHelper.getInstance().toCourse(item.id);
        });
        setStudentNumView(holder, "" + item.studentNum);
    }
    private void setStudentNumView(ViewHolder holder, String studentNum) {

        // Both branches set visibility, so the student count on a reused row always follows the
        // current setting.
        if (mSchoolService.isShowCourseStudentNum()){
            holder.studentNumView.setVisibility(View.VISIBLE);
            holder.studentNumView.setText(studentNum + "人 加入学习");
        } else{
            holder.studentNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the teacher and student count text views to the base holder's views.
     */
    public static class ViewHolder extends BaseDiscoverViewHolder {
        public TextView teacherName;
        public TextView studentNumView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teacherName = itemView.findViewById(R.id.tv_card_teacher);
            studentNumView = itemView.findViewById(R.id.tv_card_join_num);
        }
    }
}
