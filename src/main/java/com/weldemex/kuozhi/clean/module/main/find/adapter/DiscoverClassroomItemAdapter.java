/*
 * Lists classroom cards in two columns. Each card shows a cover image, a title, the course count
 * and, when the school service allows it, the student count. A tap opens the classroom by its id.
 * Only the image size hook is overridden, so the base grid end margins still apply.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.discover.DiscoverItemRes;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.RouterHelper;

import com.blankj.utilcode.util.ConvertUtils;

public class DiscoverClassroomItemAdapter extends BaseDiscoverDataItemAdapter<DiscoverClassroomItemAdapter.ViewHolder> {

    public DiscoverClassroomItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.discover_card_classroom_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void adjustImageSize(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        int imgWidth = (screenW - ConvertUtils.dp2px(44)) / 2;
        // The width matches the base class, but the ratio is 165:124. A 474px width gives 474 *
        // 124 / 165 = 356px high.
        int imgHeight = (imgWidth * 124) / 165;
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindView(ViewHolder holder, int position, DiscoverItemRes.DiscoverItem item) {
        // The large picture is preferred, and the cover's large image is used only when it is
        // null.
        if (item.largePicture != null) {
            glideRequests
                    .load(item.largePicture)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(holder.coverView);
        } else {
            glideRequests
                    .load(item.cover.large)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into(holder.coverView);
        }

        holder.tvName.setText(item.title);
        // A null course count shows as "0" rather than as empty text.
        holder.courseNum.setText(item.courseNum != null ? item.courseNum : "0");

        holder.itemView.setOnClickListener(v -> {
            RouterHelper.getInstance().toClassroom(item.id);
        });
        // Concatenating with an empty string turns the student number into text before the suffix
        // is added.
        setStudentNumView(holder, "" + item.studentNum);
    }
    private void setStudentNumView(ViewHolder holder, String studentNum) {

        // Visibility is set in both branches, so a recycled holder never keeps the state of an
        // earlier item.
        if (mSchoolService.isShowCourseStudentNum()){
            holder.studentNumView.setVisibility(View.VISIBLE);
            // The count is followed by a fixed suffix meaning that this many people joined.
            holder.studentNumView.setText(studentNum + "人 加入学习");
        } else{
            holder.studentNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the course count and student count text views to the base holder's views.
     */
    public static class ViewHolder extends BaseDiscoverViewHolder {
        public TextView courseNum;
        public TextView studentNumView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseNum = itemView.findViewById(R.id.tv_card_course_num);
            studentNumView = itemView.findViewById(R.id.tv_card_join_num);
        }
    }
}
