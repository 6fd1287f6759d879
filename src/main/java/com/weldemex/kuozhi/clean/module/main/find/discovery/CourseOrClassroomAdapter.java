/*
 * Binds each TrainingData item to an item_course row in a pageable list. It loads the cover image
 * and highlights the set keyword inside the title. It then shows either a catalogue layout with
 * counts or a learner layout with the recent-task line, depending on isStudent. The keyword and
 * the optional recent-title callback live in fields set through setters, and convert reads them
 * whenever a row is bound, so a new value only affects rows bound after it is set. Implementing
 * LoadMoreModule with a BaseLoadMoreModule lets the list fetch further pages.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingData;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import utils.GlideApp;

public class CourseOrClassroomAdapter extends BaseQuickAdapter<TrainingData, BaseViewHolder> implements LoadMoreModule {
    /**
     * Keyword to highlight in titles; null or empty means titles are shown plain.
     */
    private String mKeyword;
    /**
     * Optional callback; when set it fills the recent-task line of learner rows instead of the
     * default text.
     */
    private AdapterStudyRecently mAdapterStudyRecently;

    public CourseOrClassroomAdapter() {
        super(R.layout.item_course);
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingData data) {
        RoundedImageView iv = holder.getView(R.id.riv_cover);
        GlideApp.with(getContext()).load(data.getPicture())
                .apply(Constants.IMAGE_COURSE_OPTION).into(iv);

        if (StringUtils.isEmpty(mKeyword)) {
            holder.setText(R.id.tv_title, data.getTitle());
        } else {
            // Only the first match is colored because indexOf returns the first position; for
            // title "Java and Java" with keyword "Java", start is 0 and end is 4, so characters 0
            // to 3 are colored.
            if (data.getTitle().contains(mKeyword)) {
                SpannableString sps = new SpannableString(data.getTitle());
                int start = data.getTitle().indexOf(mKeyword);
                int end = start + mKeyword.length();
                sps.setSpan(new ForegroundColorSpan(ColorUtils.getColor(ThemeUtil.getThemeColorId(getContext(), R.attr.colorPrimary, R.color.primary_color))),
                        start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_title, sps);
            } else {
                holder.setText(R.id.tv_title, data.getTitle());
            }
        }

        //不是学生
        if (!data.isStudent()) {
            // Both branches set every view's visibility because rows are recycled, so a row last
            // bound to a learner item must have its catalogue views shown again.
            holder.setGone(R.id.tv_latest_task_title, true);
            holder.setVisible(R.id.tv_student_num, true);
            holder.setVisible(R.id.tv_rating_num, true);
            holder.setVisible(R.id.ll_course_info, true);
            holder.setVisible(R.id.v_divider1, true);
            // Counts are shown with a unit suffix, so a studentNum of 12 shows "12人学过".
            holder.setText(R.id.tv_student_num, data.getStudentNum() + "人学过");
            holder.setText(R.id.tv_rating_num, data.getEvaluationScore() + "分");
            holder.setText(R.id.tv_lesson_num,data.getTaskNum() + "课时");
            holder.setText(R.id.tv_course_times,data.getAudioVideoDuration() + "分钟");
            //对于学生
        } else {
            holder.setVisible(R.id.tv_latest_task_title, true);
            // The callback gets the item and the title view and must set the text itself.
            if (mAdapterStudyRecently != null) {
                mAdapterStudyRecently.onShowRecentTitle(data, holder.getView(R.id.tv_latest_task_title));
            } else {
                // Without a callback, the line shows the course task title after the "最近学习："
                // prefix.
                holder.setText(R.id.tv_latest_task_title, String.format("最近学习：%s", data.getCourseTaskTitle()));
            }
            holder.setGone(R.id.tv_student_num, true);
            holder.setGone(R.id.tv_rating_num, true);
            holder.setGone(R.id.ll_course_info, true);
            holder.setGone(R.id.v_divider1, true);
        }

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Lets the hosting screen replace the default recent-task text with its own.
     */
    public interface AdapterStudyRecently {
        public void onShowRecentTitle(TrainingData data, TextView textView);
    }

    public void setAdapterStudyRecently(AdapterStudyRecently adapterStudyRecently) {
        this.mAdapterStudyRecently = adapterStudyRecently;
    }
}
