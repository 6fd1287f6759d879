/*
 * Binds the view_empty layout, exposing an image, a text view and a RelativeLayout container under
 * a LinearLayout root. Both inflate overloads end in bind. bind looks up three children by id,
 * stores the root cast as llRoot, and throws with the first missing id. No state is kept beyond
 * the final view references set at construction.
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

public final class ViewEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Same object as rootView, since bind casts the root into this field instead of looking it up.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RelativeLayout rlEmptyView;

    @NonNull
    public final TextView tvEmptyText;

    private ViewEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlEmptyView, @NonNull TextView tvEmptyText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.llRoot = llRoot;
        this.rlEmptyView = rlEmptyView;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // Looks up the id literally named imageView; this is the first check, so it is the id
            // reported when every child is missing.
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // Placed between lookups but needs none; a root that is not a LinearLayout throws
            // ClassCastException here, before rl_empty_view is searched.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.rl_empty_view;
            RelativeLayout rlEmptyView = rootView.findViewById(id);
            if (rlEmptyView == null) {
                break missingId;
            }

            id = R.id.tv_empty_text;
            TextView tvEmptyText = rootView.findViewById(id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as llRoot, so both fields refer
            // to a single view.
            return new ViewEmptyBinding((LinearLayout) rootView, imageView, llRoot, rlEmptyView, tvEmptyText);
        }
        // Only reached by break, with id naming the lookup that returned null, either imageView,
        // rl_empty_view or tv_empty_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
