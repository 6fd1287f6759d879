/*
 * Binds the fragment_search_all_result layout, whose root is a LinearLayoutCompat, to one
 * RecyclerView field and one TextView field. Both inflate overloads end in bind, which finds the
 * two children by ID, in that order, before constructing the binding, so neither field can be null
 * afterwards.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class FragmentSearchAllResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvSearchAllResult;

    @NonNull
    public final TextView tvNoAllResult;

    /**
     * Private, so instances only come from bind after both views have been found.
     */
    private FragmentSearchAllResultBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvSearchAllResult, @NonNull TextView tvNoAllResult) {
        this.rootView = rootView;
        this.rvSearchAllResult = rvSearchAllResult;
        this.tvNoAllResult = tvNoAllResult;
    }

    /**
     * Returns the root with its concrete LinearLayoutCompat type rather than the View type the
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent stays false so the inflater returns the root for bind; the parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_search_all_result, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchAllResultBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // If rv_search_all_result is missing, the second lookup never runs and id stays at
        // R.id.rv_search_all_result; if only tv_no_all_result is missing, id has moved on to it.
        missingId: {
            id = R.id.rv_search_all_result;
            RecyclerView rvSearchAllResult = rootView.findViewById(id);
            if (rvSearchAllResult == null) {
                break missingId;
            }

            id = R.id.tv_no_all_result;
            TextView tvNoAllResult = rootView.findViewById(id);
            if (tvNoAllResult == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayoutCompat, or ClassCastException
            // is thrown here.
            return new FragmentSearchAllResultBinding((LinearLayoutCompat) rootView,
                    rvSearchAllResult, tvNoAllResult);
        }
        // Reached only through a break; the ID is turned into its resource name so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
