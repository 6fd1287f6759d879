/*
 * Collects typed references to the sixteen child views of R.layout.fragment_course, plus its
 * LinearLayout root, for the code that drives that screen. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is absent. The private constructor stores the found views in final fields, so
 * each instance reflects one view tree for its whole life.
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

public final class FragmentCourseBinding implements ViewBinding {
  /**
   * The root passed to bind. The cast to LinearLayout in bind means a layout with a different top
   * element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvOneRowCategory;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvGoodRating;

  @NonNull
  public final AppCompatTextView tvHeadCategory;

  @NonNull
  public final AppCompatTextView tvHot;

  @NonNull
  public final TextView tvNoCourseResult;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvSift;

  @NonNull
  public final View vDividing;

  /**
   * Private, and only bind calls it, after every argument has passed a null check.
   */
  private FragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIcon2View ivClassify, @NonNull AppCompatImageView ivLeftArrow,
      @NonNull ESNewIcon2View ivSift, @NonNull LinearLayout llCategoryPanel,
      @NonNull LinearLayoutCompat llHeadCategory, @NonNull RelativeLayout rlFilterInfo,
      @NonNull RecyclerView rvCourse, @NonNull RecyclerView rvOneRowCategory,
      @NonNull AppCompatTextView tvClassify, @NonNull AppCompatTextView tvGoodRating,
      @NonNull AppCompatTextView tvHeadCategory, @NonNull AppCompatTextView tvHot,
      @NonNull TextView tvNoCourseResult, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvSift, @NonNull View vDividing) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.ivLeftArrow = ivLeftArrow;
    this.ivSift = ivSift;
    this.llCategoryPanel = llCategoryPanel;
    this.llHeadCategory = llHeadCategory;
    this.rlFilterInfo = rlFilterInfo;
    this.rvCourse = rvCourse;
    this.rvOneRowCategory = rvOneRowCategory;
    this.tvClassify = tvClassify;
    this.tvGoodRating = tvGoodRating;
    this.tvHeadCategory = tvHeadCategory;
    this.tvHot = tvHot;
    this.tvNoCourseResult = tvNoCourseResult;
    this.tvRecommend = tvRecommend;
    this.tvSift = tvSift;
    this.vDividing = vDividing;
  }

  /**
   * Returns the LinearLayout type instead of plain View, so callers can use LinearLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The root's layout_ attributes stay
   * unresolved until the caller places the view in a container.
   */
  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can generate matching layout params.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    // Manual attach. parent must be non-null when this flag is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the already attached root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup breaks out of this block on null. id keeps the last ID tried, which is exactly
    // the one reported below.
    missingId: {
      id = R.id.iv_classify;
      // findViewById is generic, and the assignment casts its result. A view with this ID that is
      // not an ESNewIcon2View therefore throws ClassCastException instead of taking the
      // missing-view path.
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

      id = R.id.rl_filter_info;
      RelativeLayout rlFilterInfo = rootView.findViewById(id);
      if (rlFilterInfo == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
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

      id = R.id.tv_good_rating;
      AppCompatTextView tvGoodRating = rootView.findViewById(id);
      if (tvGoodRating == null) {
        break missingId;
      }

      id = R.id.tv_head_category;
      AppCompatTextView tvHeadCategory = rootView.findViewById(id);
      if (tvHeadCategory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_no_course_result;
      TextView tvNoCourseResult = rootView.findViewById(id);
      if (tvNoCourseResult == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sift;
      AppCompatTextView tvSift = rootView.findViewById(id);
      if (tvSift == null) {
        break missingId;
      }

      id = R.id.v_dividing;
      // Declared as plain View, so any view class carrying this ID is accepted; only absence
      // fails.
      View vDividing = rootView.findViewById(id);
      if (vDividing == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups found a view, in the order written above.
      return new FragmentCourseBinding((LinearLayout) rootView, ivClassify, ivLeftArrow, ivSift,
          llCategoryPanel, llHeadCategory, rlFilterInfo, rvCourse, rvOneRowCategory, tvClassify,
          tvGoodRating, tvHeadCategory, tvHot, tvNoCourseResult, tvRecommend, tvSift, vDividing);
    }
    // Turns the int ID kept in id into a readable resource name. For instance, a layout lacking
    // tv_hot would report a name ending in :id/tv_hot, even if later views such as tv_sift are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
