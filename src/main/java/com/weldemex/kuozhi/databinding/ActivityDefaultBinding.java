/*
 * Binds the default activity layout, a top bar with search, scan, news and three tabs over a
 * fragment container, to typed fields. inflate builds the tree and passes it to bind. bind looks
 * up twenty views by id in a fixed order and builds the binding only when all of them exist. The
 * first missing id stops the lookup and is reported by its resource name in a
 * NullPointerException.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLView;

/**
 * Each field is final and set once by the private constructor, so a binding always reflects the
 * tree it was bound from.
 */
public final class ActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ibStudyScan1;

  @NonNull
  public final AppCompatImageView ibStudyScan2;

  @NonNull
  public final AppCompatImageView ivNews;

  @NonNull
  public final AppCompatImageView ivNews1;

  @NonNull
  public final LinearLayout llMyAssignments;

  @NonNull
  public final LinearLayout llMyCourseSet;

  @NonNull
  public final LinearLayout llMyPostCourse;

  /**
   * The ids llSearch and ll_search would both map to the name llSearch. This field takes the first
   * of those ids, as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSearch;

  /**
   * Holds the LinearLayout with id ll_search. The suffix keeps its name apart from llSearch.
   */
  @NonNull
  public final LinearLayout llSearch1;

  @NonNull
  public final RelativeLayout rlTopNav;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextView tvMyAssignments;

  @NonNull
  public final TextView tvMyCourseSet;

  @NonNull
  public final TextView tvMyPostCourse;

  /**
   * Like statusTopView, this is typed plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View vDiscoveryBg;

  @NonNull
  public final BLView vUnderlineMyAssignments;

  @NonNull
  public final BLView vUnderlineMyCourseSet;

  @NonNull
  public final BLView vUnderlineMyPostCourse;

  /**
   * The arguments are positional, and several share a type: there are three LinearLayouts, three
   * TextViews, three BLViews and four AppCompatImageViews. Swapping two of the same type still
   * compiles, so the call in bind must keep exactly this order.
   */
  private ActivityDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ibStudyScan1,
      @NonNull AppCompatImageView ibStudyScan2, @NonNull AppCompatImageView ivNews,
      @NonNull AppCompatImageView ivNews1, @NonNull LinearLayout llMyAssignments,
      @NonNull LinearLayout llMyCourseSet, @NonNull LinearLayout llMyPostCourse,
      @NonNull RelativeLayout llSearch, @NonNull LinearLayout llSearch1,
      @NonNull RelativeLayout rlTopNav, @NonNull View statusTopView, @NonNull Toolbar tbActionBar,
      @NonNull TextView tvMyAssignments, @NonNull TextView tvMyCourseSet,
      @NonNull TextView tvMyPostCourse, @NonNull View vDiscoveryBg,
      @NonNull BLView vUnderlineMyAssignments, @NonNull BLView vUnderlineMyCourseSet,
      @NonNull BLView vUnderlineMyPostCourse) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ibStudyScan1 = ibStudyScan1;
    this.ibStudyScan2 = ibStudyScan2;
    this.ivNews = ivNews;
    this.ivNews1 = ivNews1;
    this.llMyAssignments = llMyAssignments;
    this.llMyCourseSet = llMyCourseSet;
    this.llMyPostCourse = llMyPostCourse;
    this.llSearch = llSearch;
    this.llSearch1 = llSearch1;
    this.rlTopNav = rlTopNav;
    this.statusTopView = statusTopView;
    this.tbActionBar = tbActionBar;
    this.tvMyAssignments = tvMyAssignments;
    this.tvMyCourseSet = tvMyCourseSet;
    this.tvMyPostCourse = tvMyPostCourse;
    this.vDiscoveryBg = vDiscoveryBg;
    this.vUnderlineMyAssignments = vUnderlineMyAssignments;
    this.vUnderlineMyCourseSet = vUnderlineMyCourseSet;
    this.vUnderlineMyPostCourse = vUnderlineMyPostCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached. It is added
    // manually only when asked, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById. After a break, id holds the view that was missing,
    // which the code after the block turns into a resource name.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_study_scan1;
      AppCompatImageView ibStudyScan1 = rootView.findViewById(id);
      if (ibStudyScan1 == null) {
        break missingId;
      }

      id = R.id.ib_study_scan2;
      AppCompatImageView ibStudyScan2 = rootView.findViewById(id);
      if (ibStudyScan2 == null) {
        break missingId;
      }

      id = R.id.iv_news;
      AppCompatImageView ivNews = rootView.findViewById(id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_news1;
      AppCompatImageView ivNews1 = rootView.findViewById(id);
      if (ivNews1 == null) {
        break missingId;
      }

      id = R.id.ll_my_assignments;
      LinearLayout llMyAssignments = rootView.findViewById(id);
      if (llMyAssignments == null) {
        break missingId;
      }

      id = R.id.ll_my_course_set;
      LinearLayout llMyCourseSet = rootView.findViewById(id);
      if (llMyCourseSet == null) {
        break missingId;
      }

      id = R.id.ll_my_post_course;
      LinearLayout llMyPostCourse = rootView.findViewById(id);
      if (llMyPostCourse == null) {
        break missingId;
      }

      // Uses the camelCase id, which is distinct from ll_search looked up next.
      id = R.id.llSearch;
      RelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch1 = rootView.findViewById(id);
      if (llSearch1 == null) {
        break missingId;
      }

      id = R.id.rl_top_nav;
      RelativeLayout rlTopNav = rootView.findViewById(id);
      if (rlTopNav == null) {
        break missingId;
      }

      // Typed plain View, so any view type with this id is accepted.
      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tb_action_bar;
      Toolbar tbActionBar = rootView.findViewById(id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tv_my_assignments;
      TextView tvMyAssignments = rootView.findViewById(id);
      if (tvMyAssignments == null) {
        break missingId;
      }

      id = R.id.tv_my_course_set;
      TextView tvMyCourseSet = rootView.findViewById(id);
      if (tvMyCourseSet == null) {
        break missingId;
      }

      id = R.id.tv_my_post_course;
      TextView tvMyPostCourse = rootView.findViewById(id);
      if (tvMyPostCourse == null) {
        break missingId;
      }

      id = R.id.v_discovery_bg;
      View vDiscoveryBg = rootView.findViewById(id);
      if (vDiscoveryBg == null) {
        break missingId;
      }

      id = R.id.v_underline_my_assignments;
      BLView vUnderlineMyAssignments = rootView.findViewById(id);
      if (vUnderlineMyAssignments == null) {
        break missingId;
      }

      id = R.id.v_underline_my_course_set;
      BLView vUnderlineMyCourseSet = rootView.findViewById(id);
      if (vUnderlineMyCourseSet == null) {
        break missingId;
      }

      // This is the last required view. Passing it means all twenty lookups succeeded.
      id = R.id.v_underline_my_post_course;
      BLView vUnderlineMyPostCourse = rootView.findViewById(id);
      if (vUnderlineMyPostCourse == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityDefaultBinding((RelativeLayout) rootView, fragmentContainer, ibStudyScan1,
          ibStudyScan2, ivNews, ivNews1, llMyAssignments, llMyCourseSet, llMyPostCourse, llSearch,
          llSearch1, rlTopNav, statusTopView, tbActionBar, tvMyAssignments, tvMyCourseSet,
          tvMyPostCourse, vDiscoveryBg, vUnderlineMyAssignments, vUnderlineMyCourseSet,
          vUnderlineMyPostCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
