/*
 * Binds the views of the fragment_homework_result layout, including a nested loading layout that
 * is exposed as its own LoadLayoutBinding. Both inflate overloads lead into bind, which resolves
 * eighteen ids in a fixed order and passes the results to the private constructor, so a binding
 * exists only when every view was found. The local id always holds the id looked up last. When a
 * lookup fails, the thrown message names that first gap, and the lookups after it are skipped.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESNewIconView;
import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.widget.UnderlineTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class FragmentHomeworkResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout, which bind enforces with
   * its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * A child binding rather than a view: its root is the view found under data_loading, and its own
   * children are resolved by LoadLayoutBinding.bind.
   */
  @NonNull
  public final LoadLayoutBinding dataLoading;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final AppCompatImageView ivResultBg;

  @NonNull
  public final BLLinearLayout llHomeworkInfo;

  @NonNull
  public final BLLinearLayout llTeacherComments;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final BLTextView tvDoHomework;

  @NonNull
  public final TextView tvHomeworkCourse;

  @NonNull
  public final BLTextView tvHomeworkDetail;

  @NonNull
  public final TextView tvHomeworkIntroduce;

  @NonNull
  public final TextView tvHomeworkSum;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final UnderlineTextView tvResult;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final BLTextView tvStatusSecond;

  @NonNull
  public final TextView tvTeacherComments;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   * The arguments arrive in the same order bind looks them up.
   */
  private FragmentHomeworkResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LoadLayoutBinding dataLoading,
      @NonNull ESNewIconView ivBack, @NonNull AppCompatImageView ivResultBg,
      @NonNull BLLinearLayout llHomeworkInfo, @NonNull BLLinearLayout llTeacherComments,
      @NonNull RelativeLayout rlToolbar, @NonNull BLTextView tvDoHomework,
      @NonNull TextView tvHomeworkCourse, @NonNull BLTextView tvHomeworkDetail,
      @NonNull TextView tvHomeworkIntroduce, @NonNull TextView tvHomeworkSum,
      @NonNull TextView tvHomeworkTitle, @NonNull UnderlineTextView tvResult,
      @NonNull TextView tvStatus, @NonNull BLTextView tvStatusSecond,
      @NonNull TextView tvTeacherComments, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.dataLoading = dataLoading;
    this.ivBack = ivBack;
    this.ivResultBg = ivResultBg;
    this.llHomeworkInfo = llHomeworkInfo;
    this.llTeacherComments = llTeacherComments;
    this.rlToolbar = rlToolbar;
    this.tvDoHomework = tvDoHomework;
    this.tvHomeworkCourse = tvHomeworkCourse;
    this.tvHomeworkDetail = tvHomeworkDetail;
    this.tvHomeworkIntroduce = tvHomeworkIntroduce;
    this.tvHomeworkSum = tvHomeworkSum;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvResult = tvResult;
    this.tvStatus = tvStatus;
    this.tvStatusSecond = tvStatusSecond;
    this.tvTeacherComments = tvTeacherComments;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view that bind received, so it can be handed to a fragment or a parent as the
    // layout's top.
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the root have nothing to be generated against,
    // and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that it happens only when asked for. With attach false, the parent
    // only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_homework_result, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the half-bound root stays
      // inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null ends the block, so later ids are
      // never searched once one is missing.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.data_loading;
      // Fetched as a plain View because only the root of the nested layout is needed here. It is
      // checked for null before LoadLayoutBinding.bind sees it.
      View dataLoading = rootView.findViewById(id);
      if (dataLoading == null) {
        break missingId;
      }
      // Checking the nested layout's own children is left to LoadLayoutBinding.bind. The missingId
      // block here covers only the data_loading view itself.
      LoadLayoutBinding binding_dataLoading = LoadLayoutBinding.bind(dataLoading);

      id = R.id.iv_back;
      // Each lookup assigns to a typed local. A view of another type under the id therefore raises
      // ClassCastException at the assignment rather than taking the missingId path.
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result_bg;
      AppCompatImageView ivResultBg = rootView.findViewById(id);
      if (ivResultBg == null) {
        break missingId;
      }

      id = R.id.ll_homework_info;
      BLLinearLayout llHomeworkInfo = rootView.findViewById(id);
      if (llHomeworkInfo == null) {
        break missingId;
      }

      id = R.id.ll_teacher_comments;
      BLLinearLayout llTeacherComments = rootView.findViewById(id);
      if (llTeacherComments == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_do_homework;
      BLTextView tvDoHomework = rootView.findViewById(id);
      if (tvDoHomework == null) {
        break missingId;
      }

      id = R.id.tv_homework_course;
      TextView tvHomeworkCourse = rootView.findViewById(id);
      if (tvHomeworkCourse == null) {
        break missingId;
      }

      id = R.id.tv_homework_detail;
      BLTextView tvHomeworkDetail = rootView.findViewById(id);
      if (tvHomeworkDetail == null) {
        break missingId;
      }

      id = R.id.tv_homework_introduce;
      TextView tvHomeworkIntroduce = rootView.findViewById(id);
      if (tvHomeworkIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_homework_sum;
      TextView tvHomeworkSum = rootView.findViewById(id);
      if (tvHomeworkSum == null) {
        break missingId;
      }

      id = R.id.tv_homework_title;
      TextView tvHomeworkTitle = rootView.findViewById(id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      UnderlineTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_second;
      BLTextView tvStatusSecond = rootView.findViewById(id);
      if (tvStatusSecond == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comments;
      TextView tvTeacherComments = rootView.findViewById(id);
      if (tvTeacherComments == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Binding any other root throws
      // ClassCastException here, even though every child was found.
      return new FragmentHomeworkResultBinding((RelativeLayout) rootView, clBottom,
          binding_dataLoading, ivBack, ivResultBg, llHomeworkInfo, llTeacherComments, rlToolbar,
          tvDoHomework, tvHomeworkCourse, tvHomeworkDetail, tvHomeworkIntroduce, tvHomeworkSum,
          tvHomeworkTitle, tvResult, tvStatus, tvStatusSecond, tvTeacherComments, tvTitle);
    }
    // Reached only through a break, so id is the lookup that returned null. For example, if
    // iv_back is absent, cl_bottom and data_loading have passed, and the message names iv_back's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with a name such as package:id/iv_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
