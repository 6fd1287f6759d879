/*
 * Binds the fragment_todo_list_type_filter layout, rooted in a BLLinearLayout, to an
 * AppCompatImageView and a RecyclerView. Inflating goes through bind, which finds both children by
 * ID before constructing the binding and otherwise throws, naming the ID it could not find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLLinearLayout;

public final class FragmentTodoListTypeFilterBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rvTodoListType;

    /**
     * Private, so only bind creates instances, after both lookups have succeeded.
     */
    private FragmentTodoListTypeFilterBinding(@NonNull BLLinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvTodoListType) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvTodoListType = rvTodoListType;
    }

    /**
     * Narrows the root's type to BLLinearLayout for callers.
     */
    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTodoListTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTodoListTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call so that the root is returned and can be
        // bound; the parent only affects layout params.
        View root = inflater.inflate(R.layout.fragment_todo_list_type_filter, parent, false);
        // Attaching is done by hand when asked, which needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTodoListTypeFilterBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // iv_close is also an ID in the time filter dialog layout; lookups are scoped to this
        // rootView, so each binding finds its own view.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only after iv_close is found; if rv_todo_list_type is missing, id now holds
            // R.id.rv_todo_list_type for the error below.
            id = R.id.rv_todo_list_type;
            RecyclerView rvTodoListType = rootView.findViewById(id);
            if (rvTodoListType == null) {
                break missingId;
            }

            // The root must be a BLLinearLayout for this cast to succeed.
            return new FragmentTodoListTypeFilterBinding((BLLinearLayout) rootView, ivClose,
                    rvTodoListType);
        }
        // getResourceName makes the failing ID readable in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
