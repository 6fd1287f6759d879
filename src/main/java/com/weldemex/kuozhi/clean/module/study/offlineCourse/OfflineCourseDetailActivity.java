/*
 * Opened with an int course id, the page inflates the certificate, credit and reward-point view
 * into BaseActivity's mContentLayout, then loads the course through OfflineCourseServiceImpl. On a
 * result the generic title is replaced by the course's and the view is filled. The view is created
 * before the request so it already exists when onNext runs.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;
import com.weldemex.kuozhi.v3.ui.base.BaseActivity;

/**
 * Detail page of one offline course: its title and, below, the certificates, reward points and
 * credit it gives. A failed load shows the server's message.
 */
public class OfflineCourseDetailActivity extends BaseActivity {
    /**
     * Private key, written only by launch as an int extra.
     */
    private static final String OFFLINE_COURSE_ID = "offline_course_id";
    private CertificateCreditRewardPointView mCertificateCreditRewardPointView;

    public static void launch(Context context, int offlineCourseId) {
        Intent intent = new Intent(context, OfflineCourseDetailActivity.class);
        intent.putExtra(OFFLINE_COURSE_ID, offlineCourseId);
        startPage(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下课程");
        // The root of activity_offline_course_detail must be a CertificateCreditRewardPointView or
        // this cast throws; inflating with mContentLayout as parent but attachToRoot false gives
        // it that parent's layout params, and addView then attaches it.
        mCertificateCreditRewardPointView = (CertificateCreditRewardPointView) getLayoutInflater()
                .inflate(R.layout.activity_offline_course_detail, mContentLayout, false);
        mContentLayout.addView(mCertificateCreditRewardPointView);
        // Without the extra, getIntExtra returns 0, so course id 0 is requested.
        new OfflineCourseServiceImpl().getOfflineCourse(getIntent().getIntExtra(OFFLINE_COURSE_ID, 0))
                .subscribe(new BaseSubscriber<OfflineCourse>(true) {
                    @Override
                    public void onNext(OfflineCourse offlineCourse) {
                        // The course title replaces the generic one set a few lines above.
                        setTitle(offlineCourse.getTitle());
                        mCertificateCreditRewardPointView.setData(CertificateCreditRewardPointView.Type.offline_course,
                                offlineCourse.getCertificates(), offlineCourse.getRewardPoint(), offlineCourse.getCredit());
                    }
                });
    }
}
