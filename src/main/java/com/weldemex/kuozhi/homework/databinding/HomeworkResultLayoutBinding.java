/*
 * Binds the homework_result_layout resource: both inflate overloads lead to bind, which resolves
 * nine child views by id in a fixed order and stores them with the root in final fields. Because
 * lookups run in the order written in bind, the exception names only the first missing id when
 * several are absent. Callers reach the views through the public fields and the root through
 * getRoot, and the binding keeps no other state.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.v3.view.WeldeMexButton;

/**
 * Holds the views of the homework result screen: a toolbar with a back icon and a title, a head, a
 * list, a total text and a bar with two WeldeMexButton views. The root must be a RelativeLayout.
 */
public final class HomeworkResultLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so any other root type fails with
   * ClassCastException after all nine children were found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hwResultBtnLayout;

  @NonNull
  public final LinearLayout hwResultHead;

  @NonNull
  public final ListView hwResultListview;

  @NonNull
  public final WeldeMexButton hwResultParse;

  @NonNull
  public final WeldeMexButton hwResultRedo;

  @NonNull
  public final TextView hwResultTotal;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvTitle;

  private HomeworkResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hwResultBtnLayout, @NonNull LinearLayout hwResultHead,
      @NonNull ListView hwResultListview, @NonNull WeldeMexButton hwResultParse,
      @NonNull WeldeMexButton hwResultRedo, @NonNull TextView hwResultTotal,
      @NonNull ESNewIconView ivBack, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hwResultBtnLayout = hwResultBtnLayout;
    this.hwResultHead = hwResultHead;
    this.hwResultListview = hwResultListview;
    this.hwResultParse = hwResultParse;
    this.hwResultRedo = hwResultRedo;
    this.hwResultTotal = hwResultTotal;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root instead of parent.
    // parent still shapes the layout params, and the add is done by hand.
    View root = inflater.inflate(R.layout.homework_result_layout, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkResultLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so an id on the root itself would
      // also match. Its generic result is cast at the assignment, so a view of an unrelated class
      // throws ClassCastException instead of breaking out.
      id = R.id.hw_result_btn_layout;
      LinearLayout hwResultBtnLayout = rootView.findViewById(id);
      if (hwResultBtnLayout == null) {
        break missingId;
      }

      id = R.id.hw_result_head;
      LinearLayout hwResultHead = rootView.findViewById(id);
      if (hwResultHead == null) {
        break missingId;
      }

      id = R.id.hw_result_listview;
      ListView hwResultListview = rootView.findViewById(id);
      if (hwResultListview == null) {
        break missingId;
      }

      id = R.id.hw_result_parse;
      WeldeMexButton hwResultParse = rootView.findViewById(id);
      if (hwResultParse == null) {
        break missingId;
      }

      id = R.id.hw_result_redo;
      WeldeMexButton hwResultRedo = rootView.findViewById(id);
      if (hwResultRedo == null) {
        break missingId;
      }

      id = R.id.hw_result_total;
      TextView hwResultTotal = rootView.findViewById(id);
      if (hwResultTotal == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeworkResultLayoutBinding((RelativeLayout) rootView, hwResultBtnLayout,
          hwResultHead, hwResultListview, hwResultParse, hwResultRedo, hwResultTotal, ivBack,
          rlToolbar, tvTitle);
    }
    // With only hw_result_total and tv_title missing, the lookups stop at hw_result_total, and the
    // message ends in id/hw_result_total, following getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
