/*
 * Wraps the item_search_matching_result layout, giving typed access to a plain TextView and a
 * BLTextView under a RelativeLayout root. The inflate overloads inflate the layout, optionally add
 * it to a parent, and pass the root to bind. bind looks up tv_matching_search_result, then
 * tv_matching_search_type, and throws as soon as one is missing; otherwise it builds an immutable
 * holder.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLTextView;

public final class ItemSearchMatchingResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvMatchingSearchResult;

    /**
     * Declared as BLTextView rather than TextView, so the view found under this id must be of that
     * type.
     */
    @NonNull
    public final BLTextView tvMatchingSearchType;

    private ItemSearchMatchingResultBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvMatchingSearchResult, @NonNull BLTextView tvMatchingSearchType) {
        this.rootView = rootView;
        this.tvMatchingSearchResult = tvMatchingSearchResult;
        this.tvMatchingSearchType = tvMatchingSearchType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchMatchingResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchMatchingResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, parent must be non-null because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.item_search_matching_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchMatchingResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            id = R.id.tv_matching_search_result;
            TextView tvMatchingSearchResult = rootView.findViewById(id);
            if (tvMatchingSearchResult == null) {
                break missingId;
            }

            id = R.id.tv_matching_search_type;
            // findViewById is generic, so this assignment casts to BLTextView; a view of another
            // class under this id throws ClassCastException instead of reaching the null check.
            BLTextView tvMatchingSearchType = rootView.findViewById(id);
            if (tvMatchingSearchType == null) {
                break missingId;
            }

            // Only reached when both lookups succeeded; the root cast requires the layout's top
            // element to be a RelativeLayout.
            return new ItemSearchMatchingResultBinding((RelativeLayout) rootView, tvMatchingSearchResult,
                    tvMatchingSearchType);
        }
        // id still holds whichever of the two lookups failed first, so the message names exactly
        // one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
