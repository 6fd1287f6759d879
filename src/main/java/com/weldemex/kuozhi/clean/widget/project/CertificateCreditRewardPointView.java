/*
 * Fills a LinearLayout with up to three sections (certificates, reward points and credits) for one
 * Type and hides the whole view when none has data. setData is the entry point. It stores the
 * Type, hides every section, then re-shows each one whose data is present through a builder for
 * that section. The credit and certificate builders read mType to choose their wording, so it must
 * be set before they run. All child views come from a binding created in onFinishInflate, so
 * setData only works after the view has been inflated from a layout.
 */
package com.weldemex.kuozhi.clean.widget.project;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.mystudy.Credit;
import com.weldemex.kuozhi.clean.bean.mystudy.RewardPoint;
import com.weldemex.kuozhi.databinding.ViewCeretificateCreditRewardPointContentBinding;

import java.util.ArrayList;

public class CertificateCreditRewardPointView extends LinearLayout {


    /**
     * Set on each setData call and read by setCreditView and buildCertificateView. It stays null
     * until the first call.
     */
    private Type mType;

    public enum Type {
        course, offline_course, project, classroom
    }

    private ViewCeretificateCreditRewardPointContentBinding mBinding;

    public CertificateCreditRewardPointView(Context context) {
        this(context, null);
    }

    public CertificateCreditRewardPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertificateCreditRewardPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Attaches the content layout to this view. Android calls onFinishInflate only for XML
     * inflation, so a view built in code keeps mBinding null, and setData then throws.
     */
    private void initView() {
        mBinding = ViewCeretificateCreditRewardPointContentBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(Type type, ArrayList<String> certificates, RewardPoint rewardPoint, Credit credit) {
        mType = type;
        this.setVisibility(VISIBLE);
        // Hiding all three sections first lets one view be reused: a section shown by an earlier
        // call stays hidden unless this call has data for it.
        mBinding.llCertificate.setVisibility(GONE);
        mBinding.llRewardPoint.setVisibility(GONE);
        mBinding.llCredit.setVisibility(GONE);

        // An empty list counts as no certificates, just like null.
        if (certificates != null && certificates.size() > 0) {
            mBinding.llCertificate.setVisibility(VISIBLE);
            buildCertificateView(certificates);
        }
        if (rewardPoint != null) {
            setRewardView(rewardPoint);
        }
        if (credit != null) {
            setCreditView(credit);
        }
        // If every section stayed hidden (for example an empty list with null rewardPoint and
        // credit), the whole view is set to GONE so it takes no space.
        if (mBinding.llCertificate.getVisibility() == GONE && mBinding.llRewardPoint.getVisibility() == GONE && mBinding.llCredit.getVisibility() == GONE) {
            this.setVisibility(GONE);
        }
    }

    private void setRewardView(RewardPoint rewardPoint) {
        mBinding.llRewardPoint.setVisibility(VISIBLE);
        mBinding.tvSingleTask.setText(String.format("完成单个任务奖励：%s", rewardPoint.getTaskNum()));
        mBinding.tvTvFinishCourse.setText(String.format("完成课程奖励：%s", rewardPoint.getCourseNum()));
        // The counts arrive as strings and are parsed here. A negative count such as "-1" hides
        // its line. The section stays visible even if both lines are hidden. A non-numeric count
        // throws NumberFormatException.
        if (Integer.parseInt(rewardPoint.getTaskNum()) < 0) {
            mBinding.tvSingleTask.setVisibility(GONE);
        } else {
            mBinding.tvSingleTask.setVisibility(VISIBLE);
        }
        if (Integer.parseInt(rewardPoint.getCourseNum()) < 0) {
            mBinding.tvTvFinishCourse.setVisibility(GONE);
        } else {
            mBinding.tvTvFinishCourse.setVisibility(VISIBLE);
        }
    }

    private void setCreditView(Credit credit) {
        mBinding.llCredit.setVisibility(VISIBLE);
        // Only the builder matching mType runs. A null mType runs none, so the texts from an
        // earlier call are left in place.
        if (Type.project == mType) {
            setProjectCreditView(credit);
        }
        if (Type.classroom == mType) {
            setclassrommCreditView(credit);
        }
        if (Type.course == mType) {
            setCourseCreditView(credit);
        }
        if (Type.offline_course == mType) {
            setOfflineCourseCreditView(credit);
        }
        // A negative number hides both lines. Otherwise only the number line is forced visible,
        // and the standard line keeps the visibility its type builder chose.
        if (Integer.parseInt(credit.getNum()) < 0) {
            mBinding.tvCreditNum.setVisibility(GONE);
            mBinding.tvCompleteStandard.setVisibility(GONE);
        } else {
            mBinding.tvCreditNum.setVisibility(VISIBLE);
        }
    }

    private void setOfflineCourseCreditView(Credit credit) {
        // The standard line starts hidden and appears only if a criterion applies. For example,
        // fullAttend with a pass rate of 80 gives the header, "全勤" and "作业通过率80%". The %% in the
        // format prints a literal percent sign.
        mBinding.tvCompleteStandard.setVisibility(GONE);
        mBinding.tvCreditNum.setText(String.format("完成该课程学习可获得%s学分", credit.getNum()));
        StringBuilder standard = new StringBuilder();
        standard.append("达成标准：\n");
        if (credit.isFullAttend()) {
            standard.append("全勤\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getHomeworkPassRate() > 0) {
            standard.append(String.format("作业通过率%s%%", credit.getHomeworkPassRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        mBinding.tvCompleteStandard.setText(standard);
    }

    private void setCourseCreditView(Credit credit) {
        // The course and classroom builders always show one fixed criterion.
        mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        mBinding.tvCreditNum.setText(String.format("完成该课程学习可获得%s学分", credit.getNum()));
        StringBuilder standard = new StringBuilder();
        standard.append("达成标准：\n");
        standard.append("完成该课程学习");
        mBinding.tvCompleteStandard.setText(standard);
    }

    private void setclassrommCreditView(Credit credit) {
        mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        mBinding.tvCreditNum.setText(String.format("完成该专题学习可获得%s学分", credit.getNum()));
        StringBuilder standard = new StringBuilder();
        standard.append("达成标准：\n");
        standard.append("完成该专题学习");
        mBinding.tvCompleteStandard.setText(standard);
    }

    private void setProjectCreditView(Credit credit) {
        // This follows the same pattern as the offline builder but over five criteria. Rates of 0
        // or below are left out, and if nothing applies the line stays hidden.
        mBinding.tvCompleteStandard.setVisibility(GONE);
        mBinding.tvCreditNum.setText(String.format("完成该项目学习可获得%s学分", credit.getNum()));
        StringBuilder standard = new StringBuilder();
        standard.append("达成标准：\n");
        if (credit.isOnlineCourseAllPass()) {
            standard.append("线上课程全部完成\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getAttendanceRate() > 0) {
            standard.append(String.format("线下课程全勤率%s%%\n", credit.getAttendanceRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.getHomeworkPassRate() > 0) {
            standard.append(String.format("线下课程作业通过率%s%%\n", credit.getHomeworkPassRate()));
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.isOnlineExamAllPass()) {
            standard.append("线上考试全部通过\n");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }
        if (credit.isOfflineExamAllPass()) {
            standard.append("线下考试全部通过");
            mBinding.tvCompleteStandard.setVisibility(VISIBLE);
        }

        mBinding.tvCompleteStandard.setText(standard);
    }

    private void buildCertificateView(ArrayList<String> certificates) {
        // Project and classroom get their own labels. Course, offline_course and a null type fall
        // back to the course label.
        String title = Type.project == mType ? "本项目可获得：" : "本课程可获得：";
        title = Type.classroom == mType ? "本专题可获得：" : title;
        mBinding.tvCertificateLabel.setText(title);
        // Clearing first keeps repeated setData calls from stacking duplicate certificate items.
        mBinding.rlCertificateList.removeAllViews();
        for (String certificate : certificates) {
            View child = LayoutInflater.from(mBinding.llCredit.getContext()).inflate(R.layout.view_certificate_item, mBinding.llCredit, false);
            ((TextView) child.findViewById(R.id.title)).setText(certificate);
            mBinding.rlCertificateList.addView(child);
        }
    }
}
