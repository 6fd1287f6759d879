/*
 * Shows the outcome of a submitted homework on a result card. Lesson, media, course, task and type
 * come from the fragment arguments; the lesson and media ids are handed to the presenter, which
 * loads data and calls back one of the show* methods to paint the card. The presenter also passes
 * the raw result to setHomeWorkResult, and both buttons need that result before they can open
 * another screen; until it arrives, taps on them do nothing. Only showReviewing sets isReviewing,
 * which turns the main button from redoing the homework into closing the screen.
 */
package com.weldemex.kuozhi.homework.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.kuozhi.clean.bean.CourseProject;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.widget.component.ESImageGetter;
import com.weldemex.kuozhi.homework.HomeworkActivity;
import com.weldemex.kuozhi.homework.HomeworkParseActivity;
import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.databinding.FragmentHomeworkResultBinding;
import com.weldemex.kuozhi.homework.model.HomeworkResult;
import com.gyf.immersionbar.ImmersionBar;

public class HomeworkResultFragment1 extends BaseFragment<FragmentHomeworkResultBinding, HomeworkResultContract.Presenter> implements HomeworkResultContract.View {
    /**
     * Keys the result request, while mMediaId keys the homework-info request; both stay 0 when the
     * argument is absent.
     */
    private int mLessonId;
    /**
     * Course and task are read for the card titles in every show* method that fills the card, and
     * are also forwarded as extras to the screens this fragment opens.
     */
    private CourseProject mCourseProject;
    private CourseTask mCourseTask;
    /**
     * Stays null until the presenter delivers it, and doHomework and showHomeworkParse return
     * early while it is null.
     */
    private HomeworkResult mHomeworkResult;
    /**
     * Not read here except to pass it on unchanged under the "type" extra.
     */
    private String mType;
    private int mMediaId;
    /**
     * Starts false and is only ever set to true, in showReviewing.
     */
    private boolean isReviewing;

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle arguments = getArguments();
        // With no arguments every field keeps its default (0 or null), yet the show* methods read
        // mCourseTask.title and mCourseProject.title, so callers must supply "course" and
        // "course_task".
        if (arguments != null) {
            mLessonId = arguments.getInt("lessonId");
            mCourseProject = (CourseProject) arguments.getSerializable("course");
            mCourseTask = (CourseTask) arguments.getSerializable("course_task");
            mMediaId = arguments.getInt("media_id");
            mType = arguments.getString("type");
        }
    }

    @Override
    protected HomeworkResultContract.Presenter createPresenter() {
        return new HomeworkResultPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached before the request starts, so the buttons are wired by the time
        // any result is drawn.
        initView();
        initData();
    }

    private void initView() {
        // Makes the status bar transparent with dark icons so the result background image shows
        // behind it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

        getBinding().tvTitle.setText("作业结果");
        getBinding().ivBack.setOnClickListener(view -> {
            getActivity().finish();
        });
        // One button with two roles: while the homework is under review it only closes the screen;
        // otherwise it starts the homework again.
        getBinding().tvDoHomework.setOnClickListener(view -> {
            if (isReviewing) {
                getActivity().finish();
            } else {
                doHomework();
            }
        });
        getBinding().tvHomeworkDetail.setOnClickListener(view -> {
            showHomeworkParse();
        });
    }

    private void initData() {
        // The presenter turns on the loading layout itself and reports back through the View
        // callbacks below.
        mPresenter.getHomeworkResultAndInfo(mLessonId, mMediaId);
    }

    @Override
    public void showReviewing(HomeworkResult homeworkResult, String description) {
        // Only state that makes tvStatus visible; teacher comments are hidden since no review
        // exists yet, and tvStatusSecond is left as it was.
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_review_bg);
        getBinding().tvStatus.setVisibility(View.VISIBLE);
        getBinding().tvResult.setText("待批阅");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_reviewing));
        getBinding().llTeacherComments.setVisibility(View.GONE);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        // The count is the size of the result's items list turned into text, so 5 items shows "5";
        // items must not be null.
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        // Renders the homework description as HTML, with ESImageGetter supplying the drawables for
        // embedded images; no tag handler is given.
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
        isReviewing = true;
        // Paired with isReviewing above so the label matches what the click handler will do.
        getBinding().tvDoHomework.setText("继续学习");
    }

    @Override
    public void showPassed(HomeworkResult homeworkResult, String description) {
        // Without a score the pass state itself goes into tvResult and the secondary status line
        // is hidden.
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_passed_bg);
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
        getBinding().tvStatusSecond.setVisibility(View.GONE);
        getBinding().tvResult.setText("通过");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showPassedAndScore(HomeworkResult homeworkResult, String description) {
        // With a score the card swaps roles: tvResult shows the score with the "分" suffix (a score
        // of 85 becomes "85分") and the pass label moves to tvStatusSecond in green.
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_passed_bg);
        getBinding().tvStatus.setVisibility(View.GONE);
        getBinding().tvStatusSecond.setVisibility(View.VISIBLE);
        getBinding().tvStatusSecond.setTextColor(ColorUtils.getColor(R.color.color_00BC62));
        getBinding().tvStatusSecond.setText("通过");
        getBinding().tvResult.setText(homeworkResult.score + "分");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showNotPassed(HomeworkResult homeworkResult, String description) {
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_not_passed_bg);
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
        getBinding().tvStatusSecond.setVisibility(View.GONE);
        getBinding().tvResult.setText("未通过");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_not_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showNotPassedAndScore(HomeworkResult homeworkResult, String description) {
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_not_passed_bg);
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
        getBinding().tvStatusSecond.setVisibility(View.VISIBLE);
        // Same layout as the passed-with-score case, but the secondary label is orange and says
        // not passed.
        getBinding().tvStatusSecond.setTextColor(ColorUtils.getColor(R.color.color_F69534));
        getBinding().tvStatusSecond.setText("未通过");
        getBinding().tvResult.setText(homeworkResult.score + "分");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_not_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showNotExam(HomeworkResult homeworkResult, String description) {
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_not_exam_bg);
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
        getBinding().tvStatusSecond.setVisibility(View.GONE);
        getBinding().tvResult.setText("未考核");
        // The not-assessed state reuses the not-passed underline colour, unlike the passed states.
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_not_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showNotExamAndScore(HomeworkResult homeworkResult, String description) {
        getBinding().ivResultBg.setImageResource(R.drawable.homework_summary_not_exam_bg);
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
        getBinding().tvStatusSecond.setVisibility(View.VISIBLE);
        // Uses the same orange as the not-passed score case for the secondary label.
        getBinding().tvStatusSecond.setTextColor(ColorUtils.getColor(R.color.color_F69534));
        getBinding().tvStatusSecond.setText("未考核");
        getBinding().tvResult.setText(homeworkResult.score + "分");
        getBinding().tvResult.setUnderLineColor(ColorUtils.getColor(R.color.underline_color_not_passed));
        getBinding().llTeacherComments.setVisibility(View.VISIBLE);
        getBinding().tvTeacherComments.setText(homeworkResult.teacherSay);
        getBinding().tvHomeworkTitle.setText(mCourseTask.title);
        getBinding().tvHomeworkSum.setText(homeworkResult.items.size() + "");
        getBinding().tvHomeworkCourse.setText(mCourseProject.title);
        getBinding().tvHomeworkIntroduce.setText(Html.fromHtml(description, new ESImageGetter(getActivity(), getBinding().tvHomeworkIntroduce), null));
    }

    @Override
    public void showFinished(HomeworkResult homeworkResult) {
        // Touches only tvStatus and leaves the rest of the card unchanged.
        getBinding().tvStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDataLoading(boolean isLoading) {
        // Uses GONE rather than INVISIBLE so the hidden overlay takes no layout space.
        getBinding().dataLoading.loadLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHomeWorkResult(HomeworkResult homeworkResult) {
        // Called by the presenter just before it picks a show* method, so by the time the card is
        // drawn the buttons have data to act on.
        mHomeworkResult = homeworkResult;
    }

    /**
     * Opens the homework screen again for the same homeworkId, carrying type, course and task
     * along.
     */
    private void doHomework() {
        if (mHomeworkResult == null) {
            return;
        }
        // Starts from whatever activity is on top rather than this fragment's host, then finishes
        // that activity with request code 8 right after starting, so the result screen is replaced
        // rather than stacked under the new one.
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, HomeworkActivity.class);
        intent.putExtra("homeworkId", mHomeworkResult.homeworkId);
        intent.putExtra("type", mType);
        intent.putExtra("course", mCourseProject);
        intent.putExtra("course_task", mCourseTask);
        activity.startActivityForResult(intent, 8);
        activity.finish();
    }

    /**
     * Opens the parse screen keyed by the result's own id, not the homework id, and leaves this
     * screen on the back stack.
     */
    private void showHomeworkParse() {
        if (mHomeworkResult == null) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, HomeworkParseActivity.class);
        intent.putExtra("homeworkResultId", mHomeworkResult.id);
        intent.putExtra("type", mType);
        intent.putExtra("course", mCourseProject);
        intent.putExtra("course_task", mCourseTask);
        startActivity(intent);
    }
}
