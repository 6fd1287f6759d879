/*
 * Binds the views of the fragment_homework_summary layout, which consist of a toolbar, a set of
 * text fields and a start button under a RelativeLayout root. Both inflate overloads lead into
 * bind, which looks up eleven ids in a fixed order and hands them to the private constructor. The
 * local id tracks the current lookup, so the exception raised for a missing view names exactly
 * that view, and nothing after it is searched.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.homework.R;
import com.noober.background.view.BLButton;

public final class FragmentHomeworkSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every view field is final and non-null, assigned once by the constructor from a lookup in bind
   * that has already passed.
   */
  @NonNull
  public final TextView homeworkBelong;

  @NonNull
  public final TextView homeworkBelongContent;

  @NonNull
  public final TextView homeworkInfo;

  @NonNull
  public final TextView homeworkInfoContent;

  @NonNull
  public final TextView homeworkName;

  @NonNull
  public final TextView homeworkSum;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final BLButton startHomeworkBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding can only come from bind, which guarantees that every argument is
   * non-null.
   */
  private FragmentHomeworkSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeworkBelong, @NonNull TextView homeworkBelongContent,
      @NonNull TextView homeworkInfo, @NonNull TextView homeworkInfoContent,
      @NonNull TextView homeworkName, @NonNull TextView homeworkSum,
      @NonNull TextView homeworkTitle, @NonNull ESNewIconView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull BLButton startHomeworkBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.homeworkBelong = homeworkBelong;
    this.homeworkBelongContent = homeworkBelongContent;
    this.homeworkInfo = homeworkInfo;
    this.homeworkInfoContent = homeworkInfoContent;
    this.homeworkName = homeworkName;
    this.homeworkSum = homeworkSum;
    this.homeworkTitle = homeworkTitle;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.startHomeworkBtn = startHomeworkBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout, so callers get that type without a
    // further cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, and the parent, when given, only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_homework_summary, parent, false);
    if (attachToParent) {
      // Runs before bind, so a root that then fails to bind is still left attached. With a null
      // parent and attachToParent true, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups follow the order of the constructor's parameters, and the first null breaks out with
    // id still set to the missing view.
    missingId: {
      id = R.id.homework_belong;
      TextView homeworkBelong = rootView.findViewById(id);
      if (homeworkBelong == null) {
        break missingId;
      }

      id = R.id.homework_belong_content;
      TextView homeworkBelongContent = rootView.findViewById(id);
      if (homeworkBelongContent == null) {
        break missingId;
      }

      id = R.id.homework_info;
      TextView homeworkInfo = rootView.findViewById(id);
      if (homeworkInfo == null) {
        break missingId;
      }

      id = R.id.homework_info_content;
      TextView homeworkInfoContent = rootView.findViewById(id);
      if (homeworkInfoContent == null) {
        break missingId;
      }

      id = R.id.homework_name;
      TextView homeworkName = rootView.findViewById(id);
      if (homeworkName == null) {
        break missingId;
      }

      id = R.id.homework_sum;
      TextView homeworkSum = rootView.findViewById(id);
      if (homeworkSum == null) {
        break missingId;
      }

      id = R.id.homework_title;
      TextView homeworkTitle = rootView.findViewById(id);
      if (homeworkTitle == null) {
        break missingId;
      }

      // The id names iv_back, rl_toolbar and tv_title also appear in the result layout's binding.
      // Each lookup searches only rootView and its descendants, so the layouts do not clash.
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

      // Assigning to a typed local means a view of another type under this id throws
      // ClassCastException instead of reporting a missing view.
      id = R.id.start_homework_btn;
      BLButton startHomeworkBtn = rootView.findViewById(id);
      if (startHomeworkBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout. Any other root fails here after
      // all eleven lookups succeeded.
      return new FragmentHomeworkSummaryBinding((RelativeLayout) rootView, homeworkBelong,
          homeworkBelongContent, homeworkInfo, homeworkInfoContent, homeworkName, homeworkSum,
          homeworkTitle, ivBack, rlToolbar, startHomeworkBtn, tvTitle);
    }
    // Only a break reaches this line, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
