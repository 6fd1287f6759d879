/*
 * Wraps the item_search_history layout and exposes its close icon and result text as typed fields
 * over a RelativeLayout root. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves iv_close, then tv_search_result, and throws on the first one that is absent.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvSearchResult;

    private ItemSearchHistoryBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvSearchResult) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvSearchResult = tvSearchResult;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only to build layout params and never attaches the view itself,
        // so the addView below is the single point of attachment and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // The lookup order fixes which id is reported when several views are missing: iv_close
            // is checked first.
            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_search_result;
            AppCompatTextView tvSearchResult = rootView.findViewById(id);
            if (tvSearchResult == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type fails here
            // with ClassCastException, after both lookups have succeeded.
            return new ItemSearchHistoryBinding((RelativeLayout) rootView, ivClose, tvSearchResult);
        }
        // getResourceName yields a full name such as "com.weldemex.kuozhi:id/iv_close" for
        // whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
