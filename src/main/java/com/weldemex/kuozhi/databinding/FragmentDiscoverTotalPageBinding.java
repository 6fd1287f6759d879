/*
 * View binding for the discover page: holds the sliding tab strip and the ViewPager below it,
 * found by id under a LinearLayout root. inflate inflates the layout unattached and attaches it on
 * request, and bind checks both views and the root type, throwing if either is wrong.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for fragment_discover_total_page: the column tab strip and the pager it drives.
 */
public final class FragmentDiscoverTotalPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found alongside the pager but not linked to it here; the tabs follow the pager only once the
   * caller connects them.
   */
  @NonNull
  public final SlidingTabLayout tabDiscoverColumn;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDiscoverTotalPageBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabDiscoverColumn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabDiscoverColumn = tabDiscoverColumn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added with addView only if asked, so the parent's layout params
    // apply either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_total_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tab_discover_column;
      SlidingTabLayout tabDiscoverColumn = rootView.findViewById(id);
      if (tabDiscoverColumn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException.
      return new FragmentDiscoverTotalPageBinding((LinearLayout) rootView, tabDiscoverColumn,
          viewPager);
    }
    // id still holds the last id tried, which is the missing one, because each step sets it before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
