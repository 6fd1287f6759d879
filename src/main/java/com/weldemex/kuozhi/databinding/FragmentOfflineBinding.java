/*
 * Binds the fragment_offline layout to typed fields: a LinearLayout root holding two
 * ESNewIcon2View icons, an AppCompatImageView, a LinearLayout, a LinearLayoutCompat, a
 * RelativeLayout, two RecyclerViews and four text views. Both inflate overloads end in bind, and
 * bind can also be called on a view tree inflated elsewhere. bind looks up all twelve children by
 * ID in a fixed order and only builds the binding once each has been found, so every public field
 * is non-null. The first lookup that fails throws an exception naming that ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESNewIcon2View;

public final class FragmentOfflineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout must declare iv_classify with ESNewIcon2View or a subclass; any other class makes
     * the assignment in bind throw ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final ESNewIcon2View ivClassify;

    @NonNull
    public final AppCompatImageView ivLeftArrow;

    @NonNull
    public final ESNewIcon2View ivSift;

    @NonNull
    public final LinearLayout llCategoryPanel;

    @NonNull
    public final LinearLayoutCompat llHeadCategory;

    @NonNull
    public final RelativeLayout rlFilterInfo;

    /**
     * rvOffline and rvOneRowCategory share a type, so only their IDs, rv_offline and
     * rv_one_row_category, tell bind which view goes into which field.
     */
    @NonNull
    public final RecyclerView rvOffline;

    @NonNull
    public final RecyclerView rvOneRowCategory;

    @NonNull
    public final AppCompatTextView tvClassify;

    @NonNull
    public final AppCompatTextView tvHeadCategory;

    @NonNull
    public final TextView tvNoOfflineResult;

    @NonNull
    public final AppCompatTextView tvSift;

    /**
     * Private and called only from bind, so the thirteen arguments arrive null-checked and in the
     * same order as the fields.
     */
    private FragmentOfflineBinding(@NonNull LinearLayout rootView, @NonNull ESNewIcon2View ivClassify, @NonNull AppCompatImageView ivLeftArrow, @NonNull ESNewIcon2View ivSift, @NonNull LinearLayout llCategoryPanel, @NonNull LinearLayoutCompat llHeadCategory, @NonNull RelativeLayout rlFilterInfo, @NonNull RecyclerView rvOffline, @NonNull RecyclerView rvOneRowCategory, @NonNull AppCompatTextView tvClassify, @NonNull AppCompatTextView tvHeadCategory, @NonNull TextView tvNoOfflineResult, @NonNull AppCompatTextView tvSift) {
        this.rootView = rootView;
        this.ivClassify = ivClassify;
        this.ivLeftArrow = ivLeftArrow;
        this.ivSift = ivSift;
        this.llCategoryPanel = llCategoryPanel;
        this.llHeadCategory = llHeadCategory;
        this.rlFilterInfo = rlFilterInfo;
        this.rvOffline = rvOffline;
        this.rvOneRowCategory = rvOneRowCategory;
        this.tvClassify = tvClassify;
        this.tvHeadCategory = tvHeadCategory;
        this.tvNoOfflineResult = tvNoOfflineResult;
        this.tvSift = tvSift;
    }

    /**
     * Narrows the View type that the ViewBinding interface declares to LinearLayout, so callers
     * can use LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with a null parent and no attachment; the root then gets no layout
     * params from a parent.
     */
    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so the inflater returns the root itself, which bind
        // needs; a given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_offline, parent, false);
        // Adding the view here, after inflation, keeps the returned view the root; passing
        // attachToParent true with a null parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOfflineBinding bind(@NonNull View rootView) {
        // Look up each required view; the first one missing is reported by its ID.
        int id;
        // Each break leaves the block with id set to the ID just looked up, skipping the
        // constructor and landing on the error path below.
        missingId: {
            // With twelve lookups, a layout lacking only rv_offline passes the first six checks
            // and breaks at the seventh, so id holds R.id.rv_offline when the error is built.
            id = R.id.iv_classify;
            ESNewIcon2View ivClassify = rootView.findViewById(id);
            if (ivClassify == null) {
                break missingId;
            }

            id = R.id.iv_left_arrow;
            AppCompatImageView ivLeftArrow = rootView.findViewById(id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = R.id.iv_sift;
            ESNewIcon2View ivSift = rootView.findViewById(id);
            if (ivSift == null) {
                break missingId;
            }

            id = R.id.ll_category_panel;
            LinearLayout llCategoryPanel = rootView.findViewById(id);
            if (llCategoryPanel == null) {
                break missingId;
            }

            id = R.id.ll_head_category;
            LinearLayoutCompat llHeadCategory = rootView.findViewById(id);
            if (llHeadCategory == null) {
                break missingId;
            }

            // rl_filter_info is also an ID in the fragment_live layout; findViewById searches only
            // under this rootView, so the two layouts do not interfere.
            id = R.id.rl_filter_info;
            RelativeLayout rlFilterInfo = rootView.findViewById(id);
            if (rlFilterInfo == null) {
                break missingId;
            }

            id = R.id.rv_offline;
            RecyclerView rvOffline = rootView.findViewById(id);
            if (rvOffline == null) {
                break missingId;
            }

            id = R.id.rv_one_row_category;
            RecyclerView rvOneRowCategory = rootView.findViewById(id);
            if (rvOneRowCategory == null) {
                break missingId;
            }

            id = R.id.tv_classify;
            AppCompatTextView tvClassify = rootView.findViewById(id);
            if (tvClassify == null) {
                break missingId;
            }

            id = R.id.tv_head_category;
            AppCompatTextView tvHeadCategory = rootView.findViewById(id);
            if (tvHeadCategory == null) {
                break missingId;
            }

            id = R.id.tv_no_offline_result;
            TextView tvNoOfflineResult = rootView.findViewById(id);
            if (tvNoOfflineResult == null) {
                break missingId;
            }

            id = R.id.tv_sift;
            AppCompatTextView tvSift = rootView.findViewById(id);
            if (tvSift == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all twelve lookups succeed.
            return new FragmentOfflineBinding((LinearLayout) rootView, ivClassify, ivLeftArrow,
                    ivSift, llCategoryPanel, llHeadCategory, rlFilterInfo, rvOffline,
                    rvOneRowCategory, tvClassify, tvHeadCategory, tvNoOfflineResult, tvSift);
        }
        // getResourceName converts the failing integer ID into its package:id/entry name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
