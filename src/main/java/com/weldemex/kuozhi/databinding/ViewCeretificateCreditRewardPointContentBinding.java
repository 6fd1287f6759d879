/*
 * Binds the view_ceretificate_credit_reward_point_content layout, a LinearLayout root holding
 * three LinearLayout sections, another LinearLayout container and five TextViews. The inflate
 * overloads inflate the layout, optionally attach it, and delegate to bind. bind resolves all nine
 * children by id in declaration order and stops at the first one it cannot find, reporting that
 * id. Callers get final references only: a binding never re-queries the view tree, so views
 * removed or replaced later are not reflected in these fields.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ViewCeretificateCreditRewardPointContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCertificate;

    @NonNull
    public final LinearLayout llCredit;

    @NonNull
    public final LinearLayout llRewardPoint;

    /**
     * Typed and looked up as a LinearLayout, so the view under rl_certificate_list must be a
     * LinearLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlCertificateList;

    @NonNull
    public final TextView tvCertificateLabel;

    @NonNull
    public final TextView tvCompleteStandard;

    @NonNull
    public final TextView tvCreditNum;

    @NonNull
    public final TextView tvSingleTask;

    /**
     * Bound to the id tv_tv_finish_course; the field name mirrors that id as it stands.
     */
    @NonNull
    public final TextView tvTvFinishCourse;

    private ViewCeretificateCreditRewardPointContentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCertificate, @NonNull LinearLayout llCredit, @NonNull LinearLayout llRewardPoint,
            @NonNull LinearLayout rlCertificateList, @NonNull TextView tvCertificateLabel,
            @NonNull TextView tvCompleteStandard, @NonNull TextView tvCreditNum, @NonNull TextView tvSingleTask,
            @NonNull TextView tvTvFinishCourse) {
        this.rootView = rootView;
        this.llCertificate = llCertificate;
        this.llCredit = llCredit;
        this.llRewardPoint = llRewardPoint;
        this.rlCertificateList = rlCertificateList;
        this.tvCertificateLabel = tvCertificateLabel;
        this.tvCompleteStandard = tvCompleteStandard;
        this.tvCreditNum = tvCreditNum;
        this.tvSingleTask = tvSingleTask;
        this.tvTvFinishCourse = tvTvFinishCourse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCeretificateCreditRewardPointContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCeretificateCreditRewardPointContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, with parent supplying only layout params; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_ceretificate_credit_reward_point_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCeretificateCreditRewardPointContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        // All nine lookups search the whole subtree under rootView, and their order decides which
        // id is reported. If both ll_credit and tv_credit_num are missing, only ll_credit is
        // named, because the first null breaks out before the rest are tried.
        missingId: {
            id = R.id.ll_certificate;
            LinearLayout llCertificate = rootView.findViewById(id);
            if (llCertificate == null) {
                break missingId;
            }

            id = R.id.ll_credit;
            LinearLayout llCredit = rootView.findViewById(id);
            if (llCredit == null) {
                break missingId;
            }

            id = R.id.ll_reward_point;
            LinearLayout llRewardPoint = rootView.findViewById(id);
            if (llRewardPoint == null) {
                break missingId;
            }

            // Unlike the other lookups, this one assigns to a LinearLayout despite the rl prefix,
            // so the cast inside findViewById enforces that type.
            id = R.id.rl_certificate_list;
            LinearLayout rlCertificateList = rootView.findViewById(id);
            if (rlCertificateList == null) {
                break missingId;
            }

            id = R.id.tv_certificate_label;
            TextView tvCertificateLabel = rootView.findViewById(id);
            if (tvCertificateLabel == null) {
                break missingId;
            }

            id = R.id.tv_complete_standard;
            TextView tvCompleteStandard = rootView.findViewById(id);
            if (tvCompleteStandard == null) {
                break missingId;
            }

            id = R.id.tv_credit_num;
            TextView tvCreditNum = rootView.findViewById(id);
            if (tvCreditNum == null) {
                break missingId;
            }

            id = R.id.tv_single_task;
            TextView tvSingleTask = rootView.findViewById(id);
            if (tvSingleTask == null) {
                break missingId;
            }

            id = R.id.tv_tv_finish_course;
            TextView tvTvFinishCourse = rootView.findViewById(id);
            if (tvTvFinishCourse == null) {
                break missingId;
            }

            // Reached only when all nine lookups are non-null; the root itself is cast rather than
            // looked up, so a non-LinearLayout root throws ClassCastException here.
            return new ViewCeretificateCreditRewardPointContentBinding((LinearLayout) rootView, llCertificate,
                    llCredit, llRewardPoint, rlCertificateList, tvCertificateLabel, tvCompleteStandard, tvCreditNum,
                    tvSingleTask, tvTvFinishCourse);
        }
        // The message names the resource in full, for example
        // "com.weldemex.kuozhi:id/tv_credit_num".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
