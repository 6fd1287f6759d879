/*
 * Binds R.layout.fragment_discover_layout to typed fields: seven child views found by ID and one
 * nested ViewEsNoticeBinding for an included section. The inflate overloads produce the view tree
 * and call bind. bind walks the IDs in a fixed order, builds the nested binding as soon as its
 * view is found, and constructs this object only if every lookup succeeds.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.easyrecycler.EasyRecyclerView;

public final class FragmentDiscoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvLastStudy;

  @NonNull
  public final EasyRecyclerView easyRecyclerView;

  /**
   * Holds a binding rather than a view, so the notice section's inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewEsNoticeBinding includeViewNotice;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLastStudyIcon;

  @NonNull
  public final TextView tvLastStudyLabel;

  @NonNull
  public final TextView tvLastStudyTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private constructor, reached only from bind, which checks each view for null first.
   */
  private FragmentDiscoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvLastStudy, @NonNull EasyRecyclerView easyRecyclerView,
      @NonNull ViewEsNoticeBinding includeViewNotice, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLastStudyIcon, @NonNull TextView tvLastStudyLabel,
      @NonNull TextView tvLastStudyTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cvLastStudy = cvLastStudy;
    this.easyRecyclerView = easyRecyclerView;
    this.includeViewNotice = includeViewNotice;
    this.ivClose = ivClose;
    this.ivLastStudyIcon = ivLastStudyIcon;
    this.tvLastStudyLabel = tvLastStudyLabel;
    this.tvLastStudyTitle = tvLastStudyTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case. The parent, when given, only supplies layout
    // params, and attaching is handled right after.
    View root = inflater.inflate(R.layout.fragment_discover_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_last_study;
      CardView cvLastStudy = rootView.findViewById(id);
      if (cvLastStudy == null) {
        break missingId;
      }

      id = R.id.easyRecyclerView;
      EasyRecyclerView easyRecyclerView = rootView.findViewById(id);
      if (easyRecyclerView == null) {
        break missingId;
      }

      id = R.id.include_view_notice;
      // The include is found as a plain View; its typing is left to the nested binding.
      View includeViewNotice = rootView.findViewById(id);
      if (includeViewNotice == null) {
        break missingId;
      }
      // Built immediately, before cv_last_study's siblings after it are checked. Anything the
      // nested bind throws therefore surfaces before any later missing ID is reported.
      ViewEsNoticeBinding binding_includeViewNotice = ViewEsNoticeBinding.bind(includeViewNotice);

      // Lookups continue in the outer tree after the nested binding is built.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_last_study_icon;
      AppCompatImageView ivLastStudyIcon = rootView.findViewById(id);
      if (ivLastStudyIcon == null) {
        break missingId;
      }

      id = R.id.tv_last_study_label;
      TextView tvLastStudyLabel = rootView.findViewById(id);
      if (tvLastStudyLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_study_title;
      TextView tvLastStudyTitle = rootView.findViewById(id);
      if (tvLastStudyTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed and the nested binding exists.
      return new FragmentDiscoverLayoutBinding((FrameLayout) rootView, cvLastStudy, easyRecyclerView,
          binding_includeViewNotice, ivClose, ivLastStudyIcon, tvLastStudyLabel, tvLastStudyTitle,
          vDivider);
    }
    // id still holds the ID whose lookup failed. For example, a missing iv_close yields a message
    // ending in :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
