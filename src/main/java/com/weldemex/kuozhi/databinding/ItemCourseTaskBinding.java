/*
 * Binds the item_course_task layout, rooted in a RelativeLayout, to seven child views: an
 * ESNewIconView, an ESNewIcon2View, an ImageView and four TextViews. Inflation and direct binding
 * both pass through bind, which resolves each child by ID in order and constructs the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESNewIcon2View;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;

public final class ItemCourseTaskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * evTaskLock and evTaskType have different icon types, ESNewIconView and ESNewIcon2View; the
     * layout must declare each ID with the matching class or a subclass, or bind fails with
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final ESNewIconView evTaskLock;

    @NonNull
    public final ESNewIcon2View evTaskType;

    @NonNull
    public final ImageView ivTaskStatus;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvTaskDuration;

    @NonNull
    public final TextView tvTaskIsFree;

    @NonNull
    public final TextView tvTaskName;

    /**
     * Private, so bind is the only caller and every argument has passed its null check.
     */
    private ItemCourseTaskBinding(@NonNull RelativeLayout rootView,
            @NonNull ESNewIconView evTaskLock, @NonNull ESNewIcon2View evTaskType,
            @NonNull ImageView ivTaskStatus, @NonNull TextView tvLiveStatus,
            @NonNull TextView tvTaskDuration, @NonNull TextView tvTaskIsFree,
            @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.evTaskLock = evTaskLock;
        this.evTaskType = evTaskType;
        this.ivTaskStatus = ivTaskStatus;
        this.tvLiveStatus = tvLiveStatus;
        this.tvTaskDuration = tvTaskDuration;
        this.tvTaskIsFree = tvTaskIsFree;
        this.tvTaskName = tvTaskName;
    }

    /**
     * Returns the root typed as RelativeLayout, the class bind casts it to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with a null parent and no attachment.
     */
    @NonNull
    public static ItemCourseTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false so the root, not the parent, is returned and
        // can be bound; a non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.item_course_task, parent, false);
        // Requesting attachment with a null parent fails on this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // The labeled block gives all seven checks one shared exit, with id recording which lookup
        // failed.
        missingId: {
            // Order matters for the message: if iv_task_status and tv_task_name are both missing,
            // the loop of checks stops at iv_task_status, the third lookup, and reports that one.
            id = R.id.ev_task_lock;
            ESNewIconView evTaskLock = rootView.findViewById(id);
            if (evTaskLock == null) {
                break missingId;
            }

            id = R.id.ev_task_type;
            ESNewIcon2View evTaskType = rootView.findViewById(id);
            if (evTaskType == null) {
                break missingId;
            }

            id = R.id.iv_task_status;
            ImageView ivTaskStatus = rootView.findViewById(id);
            if (ivTaskStatus == null) {
                break missingId;
            }

            id = R.id.tv_live_status;
            TextView tvLiveStatus = rootView.findViewById(id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_task_duration;
            TextView tvTaskDuration = rootView.findViewById(id);
            if (tvTaskDuration == null) {
                break missingId;
            }

            id = R.id.tv_task_is_free;
            TextView tvTaskIsFree = rootView.findViewById(id);
            if (tvTaskIsFree == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = rootView.findViewById(id);
            if (tvTaskName == null) {
                break missingId;
            }

            // Needs the layout's root to be a RelativeLayout; another root class throws
            // ClassCastException here, after all lookups succeed.
            return new ItemCourseTaskBinding((RelativeLayout) rootView, evTaskLock, evTaskType,
                    ivTaskStatus, tvLiveStatus, tvTaskDuration, tvTaskIsFree, tvTaskName);
        }
        // Reached only through a break; getResourceName gives the failing ID's package:id/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
