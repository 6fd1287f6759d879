/*
 * Binds the item_course layout, rooted in a BLLinearLayout, to ten child views: a
 * LinearLayoutCompat, a RoundedImageView, six TextViews and two plain Views. The two inflate
 * overloads and a direct bind call all end in bind. bind looks each child up by ID in a fixed
 * order and only then calls the private constructor, so every public field is non-null. A child
 * that cannot be found ends binding with a NullPointerException carrying that child's resource
 * name.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;

public final class ItemCourseBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat llCourseInfo;

    /**
     * The view under riv_cover must be a RoundedImageView or a subclass; a different class makes
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView rivCover;

    @NonNull
    public final TextView tvCourseTimes;

    @NonNull
    public final TextView tvLatestTaskTitle;

    @NonNull
    public final TextView tvLessonNum;

    @NonNull
    public final TextView tvRatingNum;

    @NonNull
    public final TextView tvStudentNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so any view class under v_divider1 satisfies bind; only its presence is
     * checked.
     */
    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    /**
     * Private, with arguments in field order; bind passes them only after all ten lookups have
     * found their views.
     */
    private ItemCourseBinding(@NonNull BLLinearLayout rootView,
            @NonNull LinearLayoutCompat llCourseInfo, @NonNull RoundedImageView rivCover,
            @NonNull TextView tvCourseTimes, @NonNull TextView tvLatestTaskTitle,
            @NonNull TextView tvLessonNum, @NonNull TextView tvRatingNum,
            @NonNull TextView tvStudentNum, @NonNull TextView tvTitle, @NonNull View vDivider1,
            @NonNull View vDivider2) {
        this.rootView = rootView;
        this.llCourseInfo = llCourseInfo;
        this.rivCover = rivCover;
        this.tvCourseTimes = tvCourseTimes;
        this.tvLatestTaskTitle = tvLatestTaskTitle;
        this.tvLessonNum = tvLessonNum;
        this.tvRatingNum = tvRatingNum;
        this.tvStudentNum = tvStudentNum;
        this.tvTitle = tvTitle;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }

    /**
     * Returns the root as BLLinearLayout, the type bind casts it to, instead of plain View.
     */
    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not derived
     * from any parent.
     */
    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a given parent supply layout params while the
        // root itself comes back for bind; attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.item_course, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // Each failed lookup breaks out here with id still set to that view's ID, skipping the
        // constructor and reaching the error path.
        missingId: {
            // Lookups follow this order; if tv_title and v_divider1 are both missing, tv_title
            // comes first, so the message names tv_title.
            id = R.id.ll_course_info;
            LinearLayoutCompat llCourseInfo = rootView.findViewById(id);
            if (llCourseInfo == null) {
                break missingId;
            }

            id = R.id.riv_cover;
            RoundedImageView rivCover = rootView.findViewById(id);
            if (rivCover == null) {
                break missingId;
            }

            id = R.id.tv_course_times;
            TextView tvCourseTimes = rootView.findViewById(id);
            if (tvCourseTimes == null) {
                break missingId;
            }

            id = R.id.tv_latest_task_title;
            TextView tvLatestTaskTitle = rootView.findViewById(id);
            if (tvLatestTaskTitle == null) {
                break missingId;
            }

            id = R.id.tv_lesson_num;
            TextView tvLessonNum = rootView.findViewById(id);
            if (tvLessonNum == null) {
                break missingId;
            }

            id = R.id.tv_rating_num;
            TextView tvRatingNum = rootView.findViewById(id);
            if (tvRatingNum == null) {
                break missingId;
            }

            id = R.id.tv_student_num;
            TextView tvStudentNum = rootView.findViewById(id);
            if (tvStudentNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The two divider lookups come last, so a layout missing only v_divider2 passes nine
            // checks and still throws, with id holding R.id.v_divider2.
            id = R.id.v_divider1;
            View vDivider1 = rootView.findViewById(id);
            if (vDivider1 == null) {
                break missingId;
            }

            id = R.id.v_divider2;
            View vDivider2 = rootView.findViewById(id);
            if (vDivider2 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a BLLinearLayout; any other root class
            // throws ClassCastException here.
            return new ItemCourseBinding((BLLinearLayout) rootView, llCourseInfo, rivCover,
                    tvCourseTimes, tvLatestTaskTitle, tvLessonNum, tvRatingNum, tvStudentNum,
                    tvTitle, vDivider1, vDivider2);
        }
        // Turns the integer ID into its package:id/entry resource name so the exception says which
        // view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
