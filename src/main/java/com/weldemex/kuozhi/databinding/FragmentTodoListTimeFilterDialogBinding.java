/*
 * Binds the fragment_todo_list_time_filter_dialog layout, rooted in a BLLinearLayout, to an
 * AppCompatImageView and two TextViews. The inflate overloads inflate the layout and hand the root
 * to bind. bind resolves iv_close, tv_end_time and tv_join_time in that order and constructs the
 * binding only when all three exist; otherwise it throws an exception that names the first ID not
 * found.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLLinearLayout;

public final class FragmentTodoListTimeFilterDialogBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvJoinTime;

    /**
     * Private; bind is the only caller, so all three view arguments are known to be non-null.
     */
    private FragmentTodoListTimeFilterDialogBinding(@NonNull BLLinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull TextView tvEndTime, @NonNull TextView tvJoinTime) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvEndTime = tvEndTime;
        this.tvJoinTime = tvJoinTime;
    }

    /**
     * Returns the root typed as BLLinearLayout, the concrete class bind casts it to.
     */
    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTodoListTimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTodoListTimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value the root itself; a non-null parent still
        // provides layout params.
        View root = inflater.inflate(R.layout.fragment_todo_list_time_filter_dialog, parent, false);
        // attachToParent true needs a non-null parent, since the view is added with parent.addView
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTodoListTimeFilterDialogBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // A failed lookup breaks out of this block with id still set, so the code after it knows
        // which view was missing.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // tv_end_time is checked before tv_join_time, so if both are missing the message names
            // tv_end_time, and if iv_close is missing neither is looked up.
            id = R.id.tv_end_time;
            TextView tvEndTime = rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_join_time;
            TextView tvJoinTime = rootView.findViewById(id);
            if (tvJoinTime == null) {
                break missingId;
            }

            // Requires the layout's root to be a BLLinearLayout; another root class throws
            // ClassCastException here.
            return new FragmentTodoListTimeFilterDialogBinding((BLLinearLayout) rootView, ivClose,
                    tvEndTime, tvJoinTime);
        }
        // Converts the integer ID into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
