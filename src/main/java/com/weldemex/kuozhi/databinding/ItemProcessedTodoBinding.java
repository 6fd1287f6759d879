/*
 * Binds the views of the item_processed_todo layout to typed fields, so callers reach its children
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order, then either builds the binding or throws an exception that names the
 * first id it could not find. The root LinearLayout is also stored as llTodoItemList, so that
 * field and getRoot return the same view. A binding holds nothing but these final view references.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ItemProcessedTodoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProcessedTodoListExpand;

    @NonNull
    public final LinearLayout llProcessedList;

    /**
     * Same object as rootView: bind assigns the root to this field instead of searching for a
     * child, so no lookup can fail for it.
     */
    @NonNull
    public final LinearLayout llTodoItemList;

    @NonNull
    public final RelativeLayout rlProcessedExpandPanel;

    @NonNull
    public final TextView tvProcessedTodoListExpand;

    private ItemProcessedTodoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProcessedTodoListExpand,
            @NonNull LinearLayout llProcessedList, @NonNull LinearLayout llTodoItemList,
            @NonNull RelativeLayout rlProcessedExpandPanel, @NonNull TextView tvProcessedTodoListExpand) {
        this.rootView = rootView;
        this.ivProcessedTodoListExpand = ivProcessedTodoListExpand;
        this.llProcessedList = llProcessedList;
        this.llTodoItemList = llTodoItemList;
        this.rlProcessedExpandPanel = rlProcessedExpandPanel;
        this.tvProcessedTodoListExpand = tvProcessedTodoListExpand;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater builds no layout params for the root from any
     * container; use the three-argument form when the view will sit inside a list or layout.
     */
    @NonNull
    public static ItemProcessedTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProcessedTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and passes parent only so its layout params apply; attaching is
        // done separately by addView, which means parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_processed_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProcessedTodoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            id = R.id.iv_processed_todo_list_expand;
            ImageView ivProcessedTodoListExpand = rootView.findViewById(id);
            if (ivProcessedTodoListExpand == null) {
                break missingId;
            }

            id = R.id.ll_processed_list;
            LinearLayout llProcessedList = rootView.findViewById(id);
            if (llProcessedList == null) {
                break missingId;
            }

            // No id lookup here. If the layout root is not a LinearLayout, this cast fails with
            // ClassCastException rather than the missing-view exception.
            LinearLayout llTodoItemList = (LinearLayout) rootView;

            id = R.id.rl_processed_expand_panel;
            RelativeLayout rlProcessedExpandPanel = rootView.findViewById(id);
            if (rlProcessedExpandPanel == null) {
                break missingId;
            }

            id = R.id.tv_processed_todo_list_expand;
            TextView tvProcessedTodoListExpand = rootView.findViewById(id);
            if (tvProcessedTodoListExpand == null) {
                break missingId;
            }

            return new ItemProcessedTodoBinding((LinearLayout) rootView, ivProcessedTodoListExpand, llProcessedList,
                    llTodoItemList, rlProcessedExpandPanel, tvProcessedTodoListExpand);
        }
        // Reached only through a break, so id holds the lookup that returned null. If
        // ll_processed_list is absent, for example, the message names that id, and the later views
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
