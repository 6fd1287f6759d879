/*
 * Holds typed references to the views of the R.layout.activity_search tree, so callers reach them
 * without doing their own lookups. Both inflate overloads build that tree and hand its root to
 * bind. bind finds fourteen child views by ID and passes them, with the root, to the private
 * constructor. A binding therefore exists only once every listed view has been found, and its
 * final fields never change afterwards.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldemex.kuozhi.R;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root handed to bind. bind casts it to RelativeLayout, so a layout whose top element is
   * another class fails with ClassCastException instead of a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivHistoryTrash;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final BLRelativeLayout llSearch;

  @NonNull
  public final BLLinearLayout llSearchHistory;

  @NonNull
  public final LinearLayoutCompat llSearchResult;

  @NonNull
  public final RelativeLayout rlSearchRecentLabel;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchMatchResult;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final TabLayout tabSearchResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vDiscoveryBg;

  @NonNull
  public final ViewPager2 vpSearchResult;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivHistoryTrash,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull BLRelativeLayout llSearch,
      @NonNull BLLinearLayout llSearchHistory, @NonNull LinearLayoutCompat llSearchResult,
      @NonNull RelativeLayout rlSearchRecentLabel, @NonNull RecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchMatchResult, @NonNull View statusTopView,
      @NonNull TabLayout tabSearchResult, @NonNull TextView tvCancel, @NonNull View vDiscoveryBg,
      @NonNull ViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivHistoryTrash = ivHistoryTrash;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearch = llSearch;
    this.llSearchHistory = llSearchHistory;
    this.llSearchResult = llSearchResult;
    this.rlSearchRecentLabel = rlSearchRecentLabel;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchMatchResult = rvSearchMatchResult;
    this.statusTopView = statusTopView;
    this.tabSearchResult = tabSearchResult;
    this.tvCancel = tvCancel;
    this.vDiscoveryBg = vDiscoveryBg;
    this.vpSearchResult = vpSearchResult;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached. With no parent the inflater cannot build
   * layout params, so the root's layout_ attributes only take effect once the caller adds it to a
   * container.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params
    // suited to that parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if an ID is missing the exception comes only after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one exit point. id always holds the ID of the
    // lookup in progress, so after a break it names the view that was absent.
    missingId: {
      id = R.id.et_search;
      // findViewById checks the root itself and searches every descendant, so a view nested at any
      // depth is found. The assignment fixes the generic result type, so a view of an unrelated
      // class under this ID throws ClassCastException here.
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_history_trash;
      AppCompatImageView ivHistoryTrash = rootView.findViewById(id);
      if (ivHistoryTrash == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLRelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      BLLinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayoutCompat llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_search_recent_label;
      RelativeLayout rlSearchRecentLabel = rootView.findViewById(id);
      if (rlSearchRecentLabel == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_match_result;
      RecyclerView rvSearchMatchResult = rootView.findViewById(id);
      if (rvSearchMatchResult == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tab_search_result;
      TabLayout tabSearchResult = rootView.findViewById(id);
      if (tabSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_discovery_bg;
      View vDiscoveryBg = rootView.findViewById(id);
      if (vDiscoveryBg == null) {
        break missingId;
      }

      id = R.id.vp_search_result;
      ViewPager2 vpSearchResult = rootView.findViewById(id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivitySearchBinding((RelativeLayout) rootView, etSearch, ivHistoryTrash,
          ivSearchIcon, llSearch, llSearchHistory, llSearchResult, rlSearchRecentLabel,
          rvSearchHistory, rvSearchMatchResult, statusTopView, tabSearchResult, tvCancel,
          vDiscoveryBg, vpSearchResult);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // iv_history_trash were absent, the message would end with :id/iv_history_trash after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
