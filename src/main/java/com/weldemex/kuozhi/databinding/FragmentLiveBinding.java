/*
 * Holds typed references to the views of the fragment_live layout: a LinearLayout root, a
 * RelativeLayout, a RecyclerView, three AppCompatTextView fields and one TextView. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or call
 * bind on a view tree they already hold. bind resolves every child by ID before the private
 * constructor runs, so each public field is non-null once an instance exists. A missing view stops
 * construction with an exception naming its ID.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class FragmentLiveBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout
     * rather than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlFilterInfo;

    @NonNull
    public final RecyclerView rvLive;

    @NonNull
    public final AppCompatTextView tvAll;

    @NonNull
    public final AppCompatTextView tvLiving;

    @NonNull
    public final TextView tvNoLiveResult;

    @NonNull
    public final AppCompatTextView tvReplay;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * its null check there.
     */
    private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFilterInfo, @NonNull RecyclerView rvLive, @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvLiving, @NonNull TextView tvNoLiveResult, @NonNull AppCompatTextView tvReplay) {
        this.rootView = rootView;
        this.rlFilterInfo = rlFilterInfo;
        this.rvLive = rvLive;
        this.tvAll = tvAll;
        this.tvLiving = tvLiving;
        this.tvNoLiveResult = tvNoLiveResult;
        this.tvReplay = tvReplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root's layout attributes
     * have no parent to produce layout params from.
     */
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent always false so that the root view, not the parent, comes
        // back and can be handed to bind; a non-null parent still supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        // Attaching by hand keeps the returned view the root; attachToParent true needs a non-null
        // parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call to one shared
        // error path, with id still holding the ID that was not found.
        missingId: {
            // Lookups run in this fixed order, and findViewById searches rootView and its
            // descendants; if tv_all is absent, rl_filter_info and rv_live are found first and id
            // is left at R.id.tv_all.
            id = R.id.rl_filter_info;
            RelativeLayout rlFilterInfo = rootView.findViewById(id);
            if (rlFilterInfo == null) {
                break missingId;
            }

            id = R.id.rv_live;
            RecyclerView rvLive = rootView.findViewById(id);
            if (rvLive == null) {
                break missingId;
            }

            id = R.id.tv_all;
            AppCompatTextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_living;
            AppCompatTextView tvLiving = rootView.findViewById(id);
            if (tvLiving == null) {
                break missingId;
            }

            id = R.id.tv_no_live_result;
            TextView tvNoLiveResult = rootView.findViewById(id);
            if (tvNoLiveResult == null) {
                break missingId;
            }

            id = R.id.tv_replay;
            AppCompatTextView tvReplay = rootView.findViewById(id);
            if (tvReplay == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException rather than the missing-view error.
            return new FragmentLiveBinding((LinearLayout) rootView, rlFilterInfo, rvLive, tvAll,
                    tvLiving, tvNoLiveResult, tvReplay);
        }
        // Reached only through a break; getResourceName turns the integer ID into a name of the
        // form package:id/entry, so the message ends with something like id/tv_all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
