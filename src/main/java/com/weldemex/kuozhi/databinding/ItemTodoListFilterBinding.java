/*
 * Binds the item_todo_list_filter layout, whose root is a lone TextView. bind does no id lookup,
 * so it cannot throw the missing-view exception; the root serves as both getRoot and
 * tvTodoListType.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ItemTodoListFilterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; bind assigns it by casting the root, not by searching for a child.
     */
    @NonNull
    public final TextView tvTodoListType;

    private ItemTodoListFilterBinding(@NonNull TextView rootView, @NonNull TextView tvTodoListType) {
        this.rootView = rootView;
        this.tvTodoListType = tvTodoListType;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodoListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoListFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_todo_list_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodoListFilterBinding bind(@NonNull View rootView) {
        // The parameter is annotated @NonNull, but this explicit check still throws with the
        // message rootView when null is passed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the inflated root is not a TextView.
        TextView tvTodoListType = (TextView) rootView;

        return new ItemTodoListFilterBinding((TextView) rootView, tvTodoListType);
    }
}
