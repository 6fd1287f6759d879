package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.TodoExpandItemPanel;

public final class ItemTodoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TodoExpandItemPanel todoItem;

    private ItemTodoBinding(@NonNull LinearLayout rootView, @NonNull TodoExpandItemPanel todoItem) {
        this.rootView = rootView;
        this.todoItem = todoItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation followed by an explicit addView keeps attachment under the caller's
        // control; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            id = R.id.todo_item;
            TodoExpandItemPanel todoItem = rootView.findViewById(id);
            if (todoItem == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top element is not a LinearLayout
            // fails here with ClassCastException.
            return new ItemTodoBinding((LinearLayout) rootView, todoItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
